/*
 * Measures children either as a top bar or as a wrapping flow, chosen by kind. With kind 0 it
 * needs at least two children, measures two or three of them, uses the tallest height and the full
 * maximum width, and hands placement to TopBarLayoutBlock. Any other kind packs children left to
 * right into runs, starts a new run when the next child plus spacing would pass maxWidth, and
 * stacks the runs with runSpacing between them. The rows and their top offsets then go to
 * LayoutLines for placement.
 */
package app.feed.list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.lambdas2.LayoutLines

class AdaptiveLayoutPolicy(private val spacing: Dp, private val runSpacing: Dp, private val kind: Int): MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        return when (kind) {
            0 -> {
                // Zeroing the minimums lets each bar item keep its natural size rather than being
                // stretched to the parent's minimum.
                val measuredConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                val startItem = measurables[0].measure(measuredConstraints)
                val centerItem = measurables[1].measure(measuredConstraints)
                // The third child is optional; without it the end item is null and counts as
                // height 0 in the bar height.
                val endItem = if (measurables.size > 2) measurables[2].measure(measuredConstraints) else null
                val itemHeight = maxOf(startItem.height, centerItem.height, endItem?.height ?: 0)
                val width = constraints.maxWidth
                layout(width, itemHeight, TopBarLayoutBlock(spacing, runSpacing, startItem, itemHeight, endItem, width, centerItem))
            }
            else -> layoutSimple(measurables, constraints)
        }
    }

    private fun MeasureScope.layoutSimple(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val lines = mutableListOf<List<Placeable>>()
        val runHeights = mutableListOf<Int>()
        val runOffsets = mutableListOf<Int>()
        var maxLineWidth = 0
        var currentHeight = 0
        val currentRun = mutableListOf<Placeable>()
        var currentRunWidth = 0
        var currentRunHeight = 0

        // Only minWidth is loosened, so the parent's minHeight still reaches every child.
        val childConstraints = constraints.copy(minWidth = 0)

        // Ends the current run and records its height and vertical offset
        fun closeRun() {
            // Run spacing goes only between runs, so the first run always starts at offset 0.
            if (lines.isNotEmpty()) {
                currentHeight += runSpacing.roundToPx()
            }
            // Lines, runHeights and runOffsets are all stored in top-to-bottom order.
            lines.add(currentRun.toList())
            runHeights.add(currentRunHeight)
            runOffsets.add(currentHeight)
            currentHeight += currentRunHeight
            maxLineWidth = maxOf(maxLineWidth, currentRunWidth)
            currentRun.clear()
            currentRunWidth = 0
            currentRunHeight = 0
        }

        measurables.forEach { measurable ->
            val placeable = measurable.measure(childConstraints)

            // Example: with maxWidth 100, spacing 8, a run width of 60 and a 40-wide child, 8 + 60
            // + 40 = 108 > 100, so the child opens a new run. The first child of a run never
            // wraps.
            if (currentRun.isNotEmpty() && spacing.roundToPx() + currentRunWidth + placeable.width > constraints.maxWidth) {
                closeRun()
            }

            if (currentRun.isNotEmpty()) {
                currentRunWidth += spacing.roundToPx()
            }

            currentRun.add(placeable)
            currentRunWidth += placeable.width
            currentRunHeight = maxOf(currentRunHeight, placeable.height)
        }

        if (currentRun.isNotEmpty()) {
            closeRun()
        }

        // The width is the widest run, raised to the parent's minWidth when narrower.
        val finalWidth = maxOf(maxLineWidth, constraints.minWidth)

        val finalHeight = maxOf(currentHeight, constraints.minHeight)
        return layout(finalWidth, finalHeight, LayoutLines(lines, this, spacing, finalWidth, runOffsets))
    }
}
