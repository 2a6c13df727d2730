/*
 * Sets a view's padding to fixed base values plus the window insets it selects, each time insets
 * are applied to the view.
 */
package app.insets2

import android.view.View
import kotlin.math.max
import mp.ColorConstants
import xp.InsetsListener
import xp.WindowInsetsCompat

class ImePaddingListener(
    val paddingLeft: Int,
    val paddingTop: Int,
    val paddingRight: Int,
    val paddingBottom: Int
) : InsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // 655 is the inset type mask, including the IME
        val imeInsets: ColorConstants = windowInsets.a.g(655)
        // Each inset side is clamped at zero before being added to its base, so a base of 16 stays
        // 16 with an inset of -4 and becomes 316 with an inset of 300.
        view.setPadding(
            paddingLeft+ max(imeInsets.a, 0),
            paddingTop + max(imeInsets.b, 0),
            paddingRight + max(imeInsets.c, 0),
            paddingBottom + max(imeInsets.d, 0)
        )
        return WindowInsetsCompat.b
    }

}
