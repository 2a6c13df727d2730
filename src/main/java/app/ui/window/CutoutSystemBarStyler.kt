package app.ui.window

import android.view.Window
import android.view.WindowManager

/**
 * A [SystemBarStyler] that extends [EdgeToEdgeSystemBarStyler] to enable rendering
 * underneath display cutouts. Allows content to extend into areas that would
 * normally be occupied by the display's notch or punch hole.
 */
class CutoutSystemBarStyler() : EdgeToEdgeSystemBarStyler() {
    /**
     * The ALWAYS mode lets the window lay content into cutout areas on every edge of the display,
     * not only the short edges.
     */
    override fun setCutoutEnabled(window: Window) {
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
