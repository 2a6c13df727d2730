/*
 * A screen's window in or out of fullscreen: in fullscreen the system bars hide (a swipe shows
 * them for a moment); out of it they show again. The mode says what asked for it.
 */
package fullscreen

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.player2.FullscreenTrigger
import systembars.hideSystemBars

@Suppress("UNUSED_PARAMETER")
fun Fragment.applyFullscreenMode(isFullscreen: Boolean, mode: FullscreenTrigger) {
    val window = activity?.window ?: return
    if (isFullscreen) {
        window.hideSystemBars(showOnSwipe = true)
    } else {
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }
}
