/*
 * Example stands in for the engine and the app: it attaches the plugin, makes view 1, sends method
 * calls on the "vap/player-1" channel and records each reply's code in order; the test class
 * checks those codes.
 */
package vap

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

// The example: it acts as Flutter's engine and the app.
@RunWith(RobolectricTestRunner::class)
class Example : Result {
  private val binding = FlutterPluginBinding(RuntimeEnvironment.getApplication())
  private val replies = mutableListOf<String>()

  init {
    VapPlugin().onAttachedToEngine(binding)
    // Calls the registered factory with view id 1, as the engine would.
    binding.platformViewRegistry["vap/player"]!!(binding.applicationContext, 1, null)
  }

  override fun success(result: Any?) { replies += "ok" }
  override fun error(code: String, message: String?, details: Any?) { replies += code }
  override fun notImplemented() { replies += "none" }

  // A call is "method file count".
  fun send(vararg calls: String): List<String> {
    for (words in calls.map { it.split(" ") }) {
      val arguments = mapOf("fileUrl" to words.getOrNull(1), "count" to words.getOrNull(2)?.toInt())
      // With no handler under the channel name, as after dispose, the reply is "none".
      binding.binaryMessenger["vap/player-1"]?.onMethodCall(MethodCall(words[0], arguments), this)
          ?: notImplemented()
    }
    // Tasks posted to the main looper run only here, after every call is sent.
    ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
    // The same list comes back each time, so replies add up; in play, the second check's first
    // "ok" is the first send's.
    return replies
  }

  @Test fun run() = println(send(*System.getProperty("calls").split(",").toTypedArray()))
}

@RunWith(RobolectricTestRunner::class)
class VapPlayerHandlerTest {
  @Test fun play() = Example().run {
    assertEquals(listOf("ok"), send("play pom.xml"))
    assertEquals(listOf("ok", "ARGUMENT", "CANCELLED", "FAILED"), send("play", "play pom.xml", "play src"))
  }

  @Test fun stop() = Example().run {
    send("stop", "play pom.xml", "play pom.xml -1")
    assertEquals(listOf("ok", "CANCELLED", "CANCELLED", "ok"), send("stop"))
  }

  @Test fun dispose() = assertEquals(listOf("ok", "none"), Example().send("dispose", "stop"))
}
