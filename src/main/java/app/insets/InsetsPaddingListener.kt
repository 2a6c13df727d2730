/*
 * Pads a view by its base padding plus the window insets of one chosen type, reports those insets
 * to an optional listener, and returns CONSUMED.
 */
package app.insets

import android.view.View
import graphics.ColorConstants
import xp.InsetsListener
import xp.WindowInsetsCompat

public class InsetsPaddingListener(
    val insetType: Int,
    val paddingLeft: Int,
    val paddingTop: Int,
    val applyTopInset: Boolean,
    val paddingRight: Int,
    val paddingBottom: Int,
    val applyBottomInset: Boolean,
    val listener: Function1<ColorConstants, Unit>?,
) : InsetsListener {
    public override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.impl.getInsets(insetType)
        // Left and right insets are always added, with negatives clamped to 0. Top and bottom are
        // added only when their flag is set and the inset is non-negative. For example, paddingTop
        // 8 and an inset top of 24 give 32 when applyTopInset is true and 8 when it is false.
        val left = paddingLeft + insets.left.coerceAtLeast(0)
        val top = paddingTop + if (applyTopInset && insets.top >= 0) insets.top else 0
        val right = paddingRight + insets.right.coerceAtLeast(0)
        val bottom = paddingBottom + if (applyBottomInset && insets.bottom >= 0) insets.bottom else 0
        view.setPadding(left, top, right, bottom)
        // The listener receives the raw insets, not the computed padding.
        listener?.invoke(insets)
        return WindowInsetsCompat.CONSUMED
    }
}
