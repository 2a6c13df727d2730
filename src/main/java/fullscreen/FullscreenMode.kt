/*
 * A screen's window in or out of fullscreen: in fullscreen the system bars hide (a swipe shows
 * them for a moment); out of it they show again. The mode says what asked for it.
 */
package fullscreen

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.player2.FullscreenTrigger

@Suppress("UNUSED_PARAMETER")
fun Fragment.applyFullscreenMode(isFullscreen: Boolean, mode: FullscreenTrigger) {
    val window = activity?.window ?: return
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (isFullscreen) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}
