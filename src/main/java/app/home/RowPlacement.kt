/*
 * Positions an already measured start child, center child and optional end child in one row, each
 * vertically centered. The start child sits after the start padding, and the end child is flush
 * with the row end minus the spacing. The center child is centered in the full row width unless
 * that leaves less than the minimum edge gap before the end child; then it moves to just after the
 * start child.
 */
package app.home

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppDimens

/**
 * Heights and widths are in pixels; startPadding and spacing are Dp values converted in the
 * placement scope.
 */
class RowPlacement(
    val startPadding: Dp,
    val spacing: Dp,
    val startPlaceable: Placeable,
    val rowHeight: Int,
    val endPlaceable: Placeable?,
    val rowWidth: Int,
    val centerPlaceable: Placeable
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            val minEdgeSpacing = AppDimens.minEdgeSpacing
            val centerAdjustment = AppDimens.centerAdjustment
            val startPaddingPx = startPadding.roundToPx()
            val spacingPx = spacing.roundToPx()
            val minEdgeSpacingPx = minEdgeSpacing.roundToPx()
            val centerAdjustmentPx = centerAdjustment.roundToPx()
            val startItem = startPlaceable

            // Start item, vertically centered in the row
            val startX = startPaddingPx
            // Integer division drops an odd remainder, and a child taller than rowHeight gets a
            // negative offset.
            val startY = (rowHeight - startItem.height) / 2
            startItem.place(startX, startY)

            val endItem = endPlaceable
            val availableWidth = rowWidth
            val centerItem = centerPlaceable

            // The optional end item sits at the row's end, inset by the spacing
            val endXPadding =
                if (endItem != null) availableWidth - endItem.width - spacingPx else availableWidth

            if (endItem != null) {
                val endYWidth = (rowHeight - endItem.height) / 2
                endItem.place(endXPadding, endYWidth)
            }
            val centerX = (availableWidth - centerItem.width) / 2

            // With no end item this is Int.MAX_VALUE, so the fallback below can never trigger.
            val totalEndSpace = if (endItem != null) endXPadding - (centerItem.width + centerX) else Int.MAX_VALUE

            // Example: rowWidth 400, center width 200 gives centerX 100; end width 80 and spacing
            // 16 give endX 304, so the gap is 304 - 300 = 4, and the center moves left whenever
            // minEdgeSpacingPx exceeds 4.
            val finalCenterX = if (endItem != null && totalEndSpace < minEdgeSpacingPx) {
                // Too little room before the end item: place the center item
                // right after the start item instead.
                startItem.width + startPaddingPx + centerAdjustmentPx
            } else {
                // Default: Center the item in the row
                centerX
            }

            val centerYWidth = (rowHeight - centerItem.height) / 2
            centerItem.place(finalCenterX, centerYWidth)
        }
    }
}
