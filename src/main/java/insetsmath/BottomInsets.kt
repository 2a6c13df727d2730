/*
 * The bottom inset that the main screen's bar and player sheet keep clear of: the system bars and
 * the display cutout, from the latest insets the screen received or else from the root view's.
 */
package insetsmath

import androidx.core.view.WindowInsetsCompat

object BottomInsets {
    fun compute(latest: WindowInsetsCompat?, root: WindowInsetsCompat?): Int {
        val insets = latest ?: root ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
    }
}
