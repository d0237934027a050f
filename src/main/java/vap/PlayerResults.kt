/*
 * Reports failures to the Flutter side as error replies, each under its own code with a fixed or
 * argument-built message.
 */
package vap

import io.flutter.plugin.common.MethodChannel.Result

// A player's error replies.
object PlayerResults {
  fun argumentError(arguments: Any?, result: Result) =
      result.error("ARGUMENT", "Bad arguments: $arguments", null)

  fun error(message: String, result: Result) = result.error("FAILED", message, null)

  fun cancel(result: Result) = result.error("CANCELLED", "Replaced by a later call", null)
}
