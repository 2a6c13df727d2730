/*
 * Lays out an anchor, a popup and an arrow in a row of the given height. The anchor sits at the
 * left and the arrow at the right edge, both centred vertically, and the popup goes between them
 * according to its alignment. Invoke it only after all three children are measured.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

class AnchorPlacement(
    val anchor: Placeable,
    val height: Int,
    val popup: Placeable,
    val arrow: Placeable,
    val constraints: Constraints,
    val density: MeasureScope,
    val alignment: ArrowAlignmentData,
    val verticalPadding: Int,
    val maxHeight: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            val anchorY = (height - anchor.height) / 2
            anchor.place(0, anchorY)
            val arrowSpacing = with(density) { PopupDefaults.ArrowSpacing.roundToPx().coerceAtLeast(anchor.width) }
            val popupX = alignment.horizontal.align(popup.width, constraints.maxWidth, LayoutDirection.Ltr).let {
                when {
                    // An aligned x left of arrowSpacing becomes arrowSpacing. A popup that runs
                    // past the arrow is shifted left to end where the arrow starts: with maxWidth
                    // 300, arrow 20 and popup 200, x 150 becomes 80.
                    it < arrowSpacing -> it + arrowSpacing - it
                    it + popup.width > constraints.maxWidth - arrow.width ->
                        it + (constraints.maxWidth - arrow.width) - (it + popup.width)
                    else -> it
                }
            }

            val popupY = when (alignment.vertical) {
                Arrangement.Center -> (height - popup.height) / 2
                Arrangement.Bottom -> {
                    if (alignment.offset == 0) height - popup.height else {
                        val offset = alignment.offset - (popup.height - verticalPadding)
                        // offsetDownInBounds caps the lift so the popup's bottom stays within
                        // maxHeight.
                        val offsetDownInBounds = offset + popup.height - maxHeight
                        height - popup.height -
                            maxOf(0, if (offsetDownInBounds > 0) offset - offsetDownInBounds else offset)
                    }
                }
                else -> 0
            }
            popup.place(popupX, popupY)
            arrow.place(constraints.maxWidth - arrow.width, (height - arrow.height) / 2)
        }
    }
}
