/*
 * Pads a view by the combined system-bar, display-cutout and IME insets on top of a fixed base
 * padding given at construction, then consumes the insets.
 */
package app.insets

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import kotlin.math.max

/**
 * An [OnApplyWindowInsetsListener] implementation which receives insets to add additional padding to a view based
 * on the system bars, the display cutout and the IME.
 */

internal class ImePaddingListener(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Asking for the three types together yields, per side, the largest inset among them; for
        // example, a 48 px navigation bar and a 300 px keyboard give a bottom of 300.
        val ime = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime()
        )
        // apply the insets as padding on top of the initial padding
        view.setPadding(
            max(ime.left, 0) + left,
            max(ime.top, 0) + top,
            max(ime.right, 0) + right,
            max(ime.bottom, 0) + bottom
        )
        // consume the insets so they are not passed down to descendant views
        return WindowInsetsCompat.CONSUMED
    }
}
