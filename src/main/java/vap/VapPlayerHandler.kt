/*
 * Connects a Flutter method channel for one view id to an AnimView player, so Dart can play, stop
 * and dispose an animation. A play or stop call's Result is kept as pendingResult and is answered
 * only when the player reports completion, so the Dart future lasts as long as the playback.
 * onVideoStart and onFailed set pendingError, and onVideoComplete posts notifyComplete to answer
 * with that error or with success. A newer play or stop cancels the call still waiting.
 */
package vap

import android.os.Handler
import android.os.Looper
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File

class VapPlayerHandler(
  flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
  id: Int,
) : MethodCallHandler, IAnimListener {
  private val channel: MethodChannel
  private val mainHandler: Handler = Handler(Looper.getMainLooper())
  /**
   * Holds at most one waiting call, which is answered by notifyComplete or cancelled when
   * replaced.
   */
  private var pendingResult: Result? = null
  private var pendingError: String? = null
  private var playing = false
  /**
   * Counts play calls so that a stale completion can be ignored: if a completion posted during run
   * 1 runs after a new play has made runs 2, then 1 != 2 and nothing happens.
   */
  private var runs = 0
  val animView = AnimView(flutterPluginBinding.applicationContext)

  val viewId = id

  init {
    channel =
        MethodChannel(flutterPluginBinding.binaryMessenger, "vap/player-$id").also {
          it.setMethodCallHandler(this)
        }
  }

  private fun dispose(result: Result) {
    animView.stopPlay()
    // Detaching the handler stops any more calls from Dart reaching this instance.
    channel.setMethodCallHandler(null)
    PlayerRegistry.instance.remove(viewId)
    result.success(null)
  }

  // Completes the pending call with the recorded failure, if any, and resets the playback state.
  private fun notifyComplete(handler: VapPlayerHandler) {
    handler.pendingResult?.let {
      handler.pendingError?.let { PlayerResults.error(it, handler.pendingResult!!) } ?: it.success(null)
    }
    handler.pendingResult = null
    handler.pendingError = null
    handler.playing = false
  }

  private fun play(arguments: Any, result: Result) {
    val argumentMap = arguments as? Map<String, Any?>
    if (argumentMap.isNullOrEmpty()) return PlayerResults.argumentError(arguments, result)

    val fileUrl = (argumentMap["fileUrl"] as? String)?.takeIf { it.isNotEmpty() }
    if (fileUrl == null) return PlayerResults.argumentError(arguments, result)

    // Bad arguments return before the cancel below, so a rejected play leaves the current call
    // waiting.
    val file = File(fileUrl).takeIf { it.exists() } ?: return PlayerResults.argumentError(arguments, result)

    pendingResult?.run { PlayerResults.cancel(this) }

    // A missing count plays once more than zero loops; a negative count loops indefinitely.
    val count = argumentMap["count"].let { if (it !is Int) 0 else if (it < 0) Int.MAX_VALUE else it }

    pendingResult = result
    runs++
    animView.apply {
      setAnimListener(this@VapPlayerHandler)
      setLoop(count)
      startPlay(file)
    }
    playing = true
  }

  private fun stop(result: Result) {
    // If nothing is playing, the call is answered at once, because no completion will follow.
    if (!playing) return result.success(null)

    pendingResult?.run { PlayerResults.cancel(this) }

    // The stop call itself waits for the completion callback.
    pendingResult = result
    animView.stopPlay()
  }

  override fun onFailed(errorType: Int, errorMsg: String?) {
    // This only records the failure, and the reply goes out later through onVideoComplete.
    pendingError = errorMsg ?: "播放失败（错误码：$errorType）"
  }

  override fun onMethodCall(methodCall: MethodCall, result: Result) {
    when (methodCall.method) {
      "play" -> play(methodCall.arguments, result)
      "stop" -> stop(result)
      "dispose" -> dispose(result)
      else -> result.notImplemented()
    }
  }

  override fun onVideoComplete() {
    // Flutter results must be answered on the platform's main thread, and this callback may arrive
    // on a player thread, so the reply is posted to the main looper, unless a later play began.
    val run = runs
    mainHandler.post { if (run == runs) notifyComplete(this) }
  }

  override fun onVideoConfigReady(animConfig: AnimConfig): Boolean {
    return super.onVideoConfigReady(animConfig)
  }

  override fun onVideoDestroy() {}

  override fun onVideoRender(frameIndex: Int, animConfig: AnimConfig?) {}

  override fun onVideoStart() {
    // Clears any failure recorded before this playback began.
    pendingError = null
  }
}
