package tooltip

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a tooltip next to its anchor: above it when there is room, else below it, [offset] pixels
 * away from the anchor; across the window as [placement] says. [onAlphaChange] gets 1 once the
 * tooltip has been measured and placed and 0 while it has no size yet, so the tooltip is never
 * seen at a position worked out for an unmeasured popup.
 */
class OffsetCalculator(
    private val placement: TooltipPosition2,
    private val offset: Int,
    private val onAlphaChange: (Float) -> Unit,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val width = popupContentSize.width
        val height = popupContentSize.height
        val maxX = (windowSize.width - width).coerceAtLeast(0)
        val x = when (placement) {
            TooltipPosition2.CENTER -> maxX / 2
            TooltipPosition2.AUTO -> (anchorBounds.left + (anchorBounds.width - width) / 2).coerceIn(0, maxX)
            TooltipPosition2.DIRECT_ANCHOR ->
                if (layoutDirection == LayoutDirection.Ltr) {
                    anchorBounds.left.coerceIn(0, maxX)
                } else {
                    (anchorBounds.right - width).coerceIn(0, maxX)
                }
        }
        val above = anchorBounds.top - height - offset
        val y = if (above >= 0) above else anchorBounds.bottom + offset
        onAlphaChange(if (width > 0 && height > 0) 1f else 0f)
        return IntOffset(x, y)
    }
}
