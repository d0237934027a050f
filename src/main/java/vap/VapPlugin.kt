/*
 * Whenever a "vap/player" view is made, a new handler is built for its view id, stored in the
 * shared registry and shown through its animView.
 */
package vap

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.platform.PlatformView

// The start: a player for each "vap/player" view.
class VapPlugin : FlutterPlugin {
  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    binding.platformViewRegistry.registerViewFactory("vap/player") { _, viewId, _ ->
      val handler = VapPlayerHandler(binding, viewId)
      PlayerRegistry.instance[viewId] = handler
      PlatformView { handler.animView }
    }
  }
}
