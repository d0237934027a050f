// Stand-in for the VAP player: it draws nothing, and any file plays through at once.
package com.tencent.qgame.animplayer

import android.content.Context
import android.view.View
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File

class AnimConfig

class AnimView(context: Context) : View(context) {
  private var listener: IAnimListener? = null

  fun setAnimListener(listener: IAnimListener?) { this.listener = listener }

  fun setLoop(count: Int) {}

  fun startPlay(file: File) {
    listener?.onVideoStart()
    if (!file.isFile) listener?.onFailed(-1, "not a file: $file")
    stopPlay()
  }

  fun stopPlay() { listener?.onVideoComplete() }
}
