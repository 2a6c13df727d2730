/*
 * Computes the on-screen rectangle of a menu item and stores it in one of two MutableState
 * holders, top or bottom, chosen by isStart. Each call gets the node's bounds through
 * LayoutBounds, converts them to RectF, and shifts them vertically only when isStart is false.
 * Because only one holder is written per call, each instance keeps just one of the two rectangles
 * current.
 */
package app.player.ui

import android.graphics.RectF
import androidx.compose.foundation.layout.x4_2
import androidx.compose.runtime.MutableState
import geometry.RectConversions
import layout.LayoutBounds
import layout.MenuItemsProvider
import app.bugs2.Density

class BoundsUpdater(
    private val layoutInsets: x4_2,
    private val anchor: Density,
    private val isStart: Boolean,
    private val offset: Float,
    private val topBounds: MutableState<RectF>,
    private val bottomBounds: MutableState<RectF>,
) : (Any?) -> Unit {
    /**
     * p1 must be a MenuItemsProvider, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        (p1 as MenuItemsProvider)
            .run {
                // The inset is recomputed on every call, so a change in layoutInsets or anchor
                // shows up in the next result.
                val inset = layoutInsets.d(anchor)
                val bounds = RectConversions.toRectF(LayoutBounds.boundsOf(this, true))
                // Away from the start, the bounds move down by the inset and up by the offset.
                val result =
                    if (!isStart) {
                        // For example, with a top of 100, an inset of 24 and an offset of 10, the
                        // new top is 114. Both edges move by the same amount, so the height is
                        // preserved.
                        RectF(
                            bounds.left,
                            bounds.top + inset - offset,
                            bounds.right,
                            bounds.bottom + inset - offset,
                        )
                    } else {
                        bounds
                    }
                // The same flag that decided the shift also picks the target holder, so shifted
                // bounds only ever reach bottomBounds.
                if (isStart) {
                    topBounds.value = result
                } else {
                    bottomBounds.value = result
                }
            }
    }
}
