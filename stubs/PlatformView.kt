// Stand-in for Flutter's engine: platform views.
package io.flutter.plugin.platform

import android.content.Context
import android.view.View

fun interface PlatformView {
  fun getView(): View
}

class PlatformViewRegistry : HashMap<String, (Context, Int, Any?) -> PlatformView>() {
  /**
   * Replaces an existing factory; Flutter's registry refuses and returns false.
   */
  fun registerViewFactory(viewTypeId: String, factory: (Context, Int, Any?) -> PlatformView) =
      put(viewTypeId, factory)
}
