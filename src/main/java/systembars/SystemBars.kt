package systembars

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Lays the activity's content out behind the status and navigation bars when [edgeToEdge] is
 * true (the screen then handles the insets itself), or inside them when false.
 */
fun Activity.setupSystemBars(edgeToEdge: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
}

/**
 * Hides the status and navigation bars of the window; with [showOnSwipe], a swipe from the edge
 * shows them for a moment.
 */
fun Window.hideSystemBars(showOnSwipe: Boolean) {
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.systemBarsBehavior = if (showOnSwipe) {
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    }
    controller.hide(WindowInsetsCompat.Type.systemBars())
}
