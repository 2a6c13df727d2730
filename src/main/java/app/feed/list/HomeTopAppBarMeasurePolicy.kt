/*
 * Lays out the home top bar's row (it stood nowhere; HomeTopAppBar's content measures with it):
 * the menu button at the start, the logo in the middle of the bar, the upgrade or Insider button,
 * when there is one, at the end; [horizontalPadding] on both sides, each child centred in the
 * bar's height, the logo moved down by [logoOffset] pixels.
 */
package app.feed.list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class HomeTopAppBarMeasurePolicy(
    private val horizontalPadding: Dp,
    private val itemSpacing: Dp,
    private val logoOffset: Int,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.sumOf { it.width + itemSpacing.roundToPx() }
        val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        val padding = horizontalPadding.roundToPx()
        return layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                val y = (height - placeable.height) / 2
                when (index) {
                    0 -> placeable.place(padding, y)
                    1 -> placeable.place((width - placeable.width) / 2, y + logoOffset)
                    else -> placeable.place(width - padding - placeable.width, y)
                }
            }
        }
    }
}
