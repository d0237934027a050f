// Stand-in for Flutter's engine: method channels.
package io.flutter.plugin.common

/**
 * Unlike Flutter's interface, a plain map from channel name to handler.
 */
class BinaryMessenger : HashMap<String, MethodChannel.MethodCallHandler?>()

class MethodCall(val method: String, val arguments: Any)

class MethodChannel(val messenger: BinaryMessenger, val name: String) {
  fun setMethodCallHandler(handler: MethodCallHandler?) = messenger.put(name, handler)

  interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: Result)
  }

  interface Result {
    fun success(result: Any?)
    fun error(code: String, message: String?, details: Any?)
    fun notImplemented()
  }
}
