package systembars

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Lays the activity's content out behind the status and navigation bars when [edgeToEdge] is
 * true (the screen then handles the insets itself), or inside them when false.
 */
fun Activity.setupSystemBars(edgeToEdge: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
}
