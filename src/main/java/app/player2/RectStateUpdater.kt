/*
 * Converts the coordinates' bounds to a RectF. When not reversed, the rect is shifted vertically
 * by the padding from layoutState minus offset and stored in fallbackRectState. Otherwise it is
 * stored unchanged in rectState.
 */
package app.player2

import android.graphics.RectF
import androidx.compose.foundation.layout.x4_2
import androidx.compose.runtime.MutableState
import app.core3.BitFlags

internal class RectStateUpdater(
    private val layoutState: x4_2,
    private val density: oo.d_2,
    private val reversed: Boolean,
    private val offset: Float,
    private val rectState: MutableState<RectF?>,
    private val fallbackRectState: MutableState<RectF>,
) : Function1<pn.y, Unit> {
    override fun invoke(coordinates: pn.y) {
        val padding = layoutState.d(density)
        var bounds = BitFlags.toRectF(pn.m0_2.d(coordinates, true))
        // For example, padding 24 and offset 10 move a top of 100 to 114, and the width and height
        // stay the same.
        if (!reversed) {
            bounds = RectF(
                bounds.left,
                bounds.top + padding - offset,
                bounds.right,
                bounds.bottom + padding - offset,
            )
        }

        if (reversed) {
            rectState.value = bounds
            Unit
        } else {
            fallbackRectState.value = bounds
            Unit
        }
    }
}
