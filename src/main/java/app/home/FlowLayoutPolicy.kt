/*
 * Measures children under the given constraints, reports a layout size, and delegates positioning
 * to RowPlacement or FlowRowPlacement. In wrapping mode, rows, their vertical offsets and the
 * widest row width are all built during a single pass over the children.
 */
package app.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.compose.FlowRowPlacement

// Mode 0 lays out a start/center/end row; any other mode wraps children into rows.
class FlowLayoutPolicy(
    val spacing: Dp,
    val lineSpacing: Dp,
    val mode: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        when (mode) {
            0 -> {
                // Zeroing the minimums lets children be smaller than the parent; this mode needs
                // at least two measurables, and any beyond the third are never measured.
                val pad = constraints.copy(minWidth = 0, minHeight = 0)
                val startPlaceable = measurables[0].measure(pad)
                val centerPlaceable = measurables[1].measure(pad)
                val endPlaceable = if (measurables.size > 2) measurables[2].measure(pad) else null
                val rowWidth = constraints.maxWidth
                // The row height is the tallest of the measured children, so shorter ones are
                // centered within it.
                val maxOf = Math.max(startPlaceable.height, Math.max(centerPlaceable.height, endPlaceable?.height ?: 0))
                // Arguments shift: spacing becomes RowPlacement's start padding and lineSpacing
                // becomes its gap before the end item.
                return layout(rowWidth, maxOf, placementBlock = RowPlacement(spacing, lineSpacing, startPlaceable, maxOf, endPlaceable, rowWidth, centerPlaceable))
            }

            else -> {
                val rows = ArrayList<List<Placeable>>()
                val rowHeights = ArrayList<Int>()
                val rowOffsets = ArrayList<Int>()
                val currentRow = ArrayList<Placeable>()
                var y = 0
                var x = 0
                var currentWidth = 0
                var currentHeight = 0

                // Commits the current row: rows, heights and offsets are all appended
                fun flushRow() {
                    // Line spacing is added only between rows, never above the first one.
                    if (!rows.isEmpty()) y += lineSpacing.roundToPx()
                    rows.add(currentRow.toList())
                    rowHeights.add(currentHeight)
                    rowOffsets.add(y)
                    y += currentHeight
                    // x tracks the widest committed row and becomes the reported width.
                    x = Math.max(x, currentWidth)
                    currentRow.clear()
                    currentWidth = 0
                    currentHeight = 0
                }

                val size = measurables.size
                for (i in 0 until size) {
                    val measure = measurables[i].measure(constraints.copy(minWidth = 0))
                    // Example: maxWidth 300, spacing 8px, row width 200 and a 100-wide child give
                    // 308 > 300, so the row is committed first; a child wider than maxWidth still
                    // goes alone into its own row.
                    if (currentRow.isNotEmpty() && (currentWidth + spacing.roundToPx()) + measure.width > constraints.maxWidth) {
                        flushRow()
                    }
                    if (currentRow.isNotEmpty()) currentWidth += spacing.roundToPx()
                    currentRow.add(measure)
                    currentWidth += measure.width
                    currentHeight = Math.max(currentHeight, measure.height)
                }
                // With no children no row is committed, and the size falls back to the minimum
                // constraints.
                if (currentRow.isNotEmpty()) {
                    flushRow()
                }
                // Both dimensions are raised to at least the minimum constraints; a 120-wide flow
                // under minWidth 200 reports 200.
                val maxOf = Math.max(x, constraints.minWidth)
                return layout(maxOf, Math.max(y, constraints.minHeight), placementBlock = FlowRowPlacement(rows, this@measure, spacing, maxOf, rowOffsets))
            }
        }
    }
}
