/*
 * The video player debug screen's window settings, through the activity of a context: the system
 * bars hidden (a swipe from the edge shows them for a moment when showOnSwipe) or shown again, and
 * the screen kept on. A context that is no activity changes nothing.
 */
package app.videodebug

import android.content.Context
import android.view.WindowManager
import app.ui.theme.findActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import systembars.hideSystemBars as hideWindowSystemBars

fun Context.hideSystemBars(showOnSwipe: Boolean) {
    findActivity()?.window?.hideWindowSystemBars(showOnSwipe)
}

@Suppress("UNUSED_PARAMETER")
fun Context.showSystemBars(showOnSwipe: Boolean) {
    val window = findActivity()?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

fun Context.setKeepScreenOn(keepOn: Boolean) {
    val window = findActivity()?.window ?: return
    if (keepOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
