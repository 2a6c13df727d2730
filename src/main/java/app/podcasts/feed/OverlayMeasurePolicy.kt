/*
 * Stacks the first child of every content slot at the top-left corner, one over another, and keeps
 * the child from slot frontIndex drawn on top.
 */
package app.podcasts.feed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

/*
 * Measures the first child of each content slot and sizes the layout to the
 * largest of them; a bounded width is used as is.
 */
internal class OverlayMeasurePolicy(private val frontIndex: Int) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(measurables: List<List<Measurable>>, constraints: Constraints): MeasureResult {
        // Zeroing minHeight lets children be shorter than the layout; the minimum is enforced only
        // on the layout's own height below.
        val childConstraints = constraints.copy(minHeight = 0)
        val placeables = measurables.map { pair -> pair.firstOrNull()?.measure(childConstraints) }

        val width = if (constraints.hasBoundedWidth) {
            constraints.maxWidth
        } else {
            placeables.maxOf { it?.width ?: 0 }
        }

        val chromeHeight = placeables.maxOf { it?.height ?: 0 }
        // Example: children 40 and 60 high under a 0..50 height constraint give a layout 50 high;
        // empty slots count as 0.
        val maxHeight = chromeHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, maxHeight) {
            placeables.forEachIndexed { index, placeable ->
                placeable?.place(0, 0, zIndex = if (index == frontIndex) 1f else 0f)
            }
        }
    }
}
