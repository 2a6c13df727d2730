/*
 * Places a top bar's start, optional end and center items, each centered vertically. The start
 * item is inset by startSpacing, the end item by spacing, and the center item is centered unless
 * too close to the end item.
 */
package app.feed.list

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import app.theme.Dimens

class TopBarLayoutBlock(
    private val startSpacing: Dp,
    private val spacing: Dp,
    private val startItem: Placeable,
    private val height: Int,
    private val endItem: Placeable?,
    private val width: Int,
    private val centerItem: Placeable,
    ): (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            val startSpacingPx = startSpacing.roundToPx()
            val spacingPx = spacing.roundToPx()
            val minimalSpacingPx = Dimens.topBarMinimalSpacing.roundToPx()
            val centerSpacingPx = Dimens.topBarCenterSpacing.roundToPx()
            startItem.placeRelative(startSpacingPx, (height - startItem.height) / 2)
            val endItemX = endItem?.let { width - it.width - spacingPx } ?: width
            endItem?.let { it.placeRelative(endItemX, (height - it.height) / 2) }
            var centerX = (width - centerItem.width) / 2
            val centerY = (height - centerItem.height) / 2

            // Move the center item next to the start item when it would come too close to the end item
            if (endItem != null) {
                val sizeBetweenCenterAndEnd = endItemX - (centerItem.width + centerX)
                // Example: with width 400, a 200-wide center item sits at 100 and ends at 300. An
                // end item at 290 leaves -10, so the center item moves right of the start item.
                if (sizeBetweenCenterAndEnd < minimalSpacingPx) {
                    centerX = startItem.width + startSpacingPx + centerSpacingPx
                }
            }

            centerItem.placeRelative(centerX, centerY)
        }
    }
}
