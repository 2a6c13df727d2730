/*
 * Lays out several content slots stacked over each other, measuring only the first child of each
 * slot with the minimum height dropped to zero. Width fills the bounded max width (otherwise the
 * widest child), and height is the tallest child clamped to the constraints.
 */
package app.podcasts.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

class OverlayMeasurePolicy(val alignment: Int) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        // Dropping minHeight lets each child take its natural height, so short children can be
        // vertically aligned inside a taller box.
        val boxConstraints = constraints.copy(minHeight = 0)

        val placeables = measurables.map {
            it.firstOrNull()?.measure(boxConstraints)
        }

        // maxOf throws on an empty list, so at least one slot is expected; null placeables from
        // empty slots count as zero.
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.maxOf { it?.width ?: 0 }
        val height = placeables.maxOf { it?.height ?: 0 }.coerceIn(constraints.minHeight, constraints.maxHeight)
        // Each child sits at x 0 with top offset (height − childHeight) × alignment / 2, so 0 is
        // top, 1 centre and 2 bottom; for example, height 100, child 40 and alignment 1 give
        // offset 30.
        return layout(width, height) {
            placeables.forEach { placeable ->
                placeable?.let { it.placeRelative(0, (height - it.height) * alignment / 2) }
            }
        }
    }
}
