// Stand-in for the VAP player: it draws nothing, and a run ends at once unless it loops forever.
package com.tencent.qgame.animplayer

import android.content.Context
import android.view.View
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File

class AnimConfig

class AnimView(context: Context) : View(context) {
  private var listener: IAnimListener? = null
  private var loop = 0

  fun setAnimListener(listener: IAnimListener?) { this.listener = listener }

  fun setLoop(count: Int) { loop = count }

  fun startPlay(file: File) {
    listener?.onVideoStart()
    if (!file.isFile) listener?.onFailed(-1, null)
    if (loop < Int.MAX_VALUE) stopPlay()
  }

  fun stopPlay() { listener?.onVideoComplete() }
}
