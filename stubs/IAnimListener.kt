// Stand-in for the VAP player: its listener.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.AnimConfig

interface IAnimListener {
  fun onVideoConfigReady(config: AnimConfig) = true
  fun onVideoStart()
  fun onVideoRender(frameIndex: Int, config: AnimConfig?)
  fun onVideoComplete()
  fun onVideoDestroy()
  fun onFailed(errorType: Int, errorMsg: String?)
}
