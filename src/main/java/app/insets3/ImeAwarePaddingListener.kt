package app.insets3

import android.view.View
import xp.n_2
import xp.q1

class ImeAwarePaddingListener(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val includeIme: Boolean
) : n_2 {

    /**
     * Both the side insets and the optional bottom inset are added on top of the base padding
     * passed in the constructor.
     */
    override fun i0(view: View, windowInsets: q1): q1 {
        val systemInsets = windowInsets.a.g(655)
        val systemLeft = systemInsets.a.coerceAtLeast(0)
        val systemRight = systemInsets.c.coerceAtLeast(0)
        // When includeIme is false, the bottom padding stays at the given value whatever the inset
        // reports.
        val systemBottom = if (includeIme) systemInsets.d.coerceAtLeast(0) else 0

        // The top padding is kept as given; only the sides and optionally the bottom follow the insets.
        view.setPadding(
            left + systemLeft,
            top,
            right + systemRight,
            bottom + systemBottom
        )

        return q1.b
    }
}
