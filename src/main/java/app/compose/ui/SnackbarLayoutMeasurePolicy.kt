/*
 * Measures and lays out snackbar content in one of two ways, chosen by mode, and always takes the
 * full maximum width. Mode 0 measures every child with the incoming constraints and sizes the
 * container from the one-line or two-line minimum height. Any other mode measures an action child
 * first, gives the text child the width that remains, and places the action at the right edge. The
 * placement itself is handed to ListPlacement or TextActionPlacement together with the computed
 * offsets.
 */
package app.compose.ui

import app.density.Constraints
import pn.FirstBaseline
import pn.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import pn.layoutId

/**
 * Snackbar measure policy. [mode] 0 lays out all children in one row; any other mode lays out
 * the children with the layout ids "text" and "action".
 */
class SnackbarLayoutMeasurePolicy(
    @JvmField val mode: Int,
) : MeasurePolicy {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult = with(scope) {
        when (mode) {
            0 -> {
                val placeables = ArrayList<Placeable>(measurables.size)
                // Int.MIN_VALUE marks that no child has reported the baseline yet; the loop keeps
                // the smallest first baseline and the largest last baseline among the children
                // that report one.
                var firstBaseline = Int.MIN_VALUE
                var lastBaseline = Int.MIN_VALUE
                var height = 0
                for (index in measurables.indices) {
                    val placeable = measurables[index].measure(constraints)
                    placeables.add(placeable)
                    if (placeable[FirstBaseline] != Int.MIN_VALUE &&
                        (firstBaseline == Int.MIN_VALUE || placeable[FirstBaseline] < firstBaseline)
                    ) {
                        firstBaseline = placeable[FirstBaseline]
                    }
                    if (placeable[LastBaseline] != Int.MIN_VALUE &&
                        (lastBaseline == Int.MIN_VALUE || placeable[LastBaseline] > lastBaseline)
                    ) {
                        lastBaseline = placeable[LastBaseline]
                    }
                    height = height.coerceAtLeast(placeable.height)
                }

                // Different first and last baselines mean the content spans more than one line.
                val totalHeight =
                    if (firstBaseline !=
                        lastBaseline &&
                        firstBaseline !=
                        Int.MIN_VALUE &&
                        lastBaseline != Int.MIN_VALUE
                    ) {
                        ComposableWrappers.twoLinesMinHeight
                    } else {
                        ComposableWrappers.singleLineMinHeight
                    }.roundToPx().coerceAtLeast(height)

                layout(constraints.maxWidth, totalHeight, ListPlacement(placeables, totalHeight, 0))
            }
            else -> {
                // first throws NoSuchElementException when no child has this layout id, so this
                // mode requires both an "action" child and a "text" child.
                val action = measurables.first { it.layoutId == "action" }
                val actionPlaceable = action.measure(constraints)
                // Example: maxWidth 1000, action width 200 and textEndSpacing 24 px leave 776 for
                // the text; the floor at minWidth keeps the result from dropping below the minimum
                // width when the action is wide.
                val availableTextWidth =
                    (constraints.maxWidth - actionPlaceable.width - ComposableWrappers.textEndSpacing.roundToPx())
                        .coerceAtLeast(constraints.minWidth)
                val text = measurables.first { it.layoutId == "text" }
                // minHeight 0 lets the text be shorter than the container, so it can be offset
                // vertically below.
                val textPlaceable = text.measure(constraints.copy(maxWidth = availableTextWidth, minHeight = 0))
                val firstTextBaseline = textPlaceable[FirstBaseline]
                val lastTextBaseline = textPlaceable[LastBaseline]
                val isMultiline =
                    firstTextBaseline != lastTextBaseline &&
                        firstTextBaseline != Int.MIN_VALUE &&
                        lastTextBaseline != Int.MIN_VALUE
                val actionX = constraints.maxWidth - actionPlaceable.width
                var actionY = 0
                val containerHeight: Int
                val textY: Int
                if (!isMultiline) {
                    containerHeight =
                        ComposableWrappers.singleLineMinHeight.roundToPx().coerceAtLeast(actionPlaceable.height)
                    textY = (containerHeight - textPlaceable.height) / 2
                    // Align the action's first baseline with the text's first baseline.
                    val actionBaseline = actionPlaceable[FirstBaseline]
                    if (actionBaseline != Int.MIN_VALUE) {
                        // Example: a text baseline of 30 at textY 10 and an action baseline of 25
                        // give actionY 15, which puts both baselines at y 40; an action without a
                        // baseline stays at the top.
                        actionY = firstTextBaseline + textY - actionBaseline
                    }
                } else {
                    // Places the text's first baseline at firstBaselineOffset; with an offset of
                    // 30 px and a baseline of 20, textY is 10 and the container grows to at least
                    // 10 plus the text height.
                    textY = ComposableWrappers.firstBaselineOffset.roundToPx() - firstTextBaseline
                    containerHeight =
                        ComposableWrappers.twoLinesMinHeight.roundToPx().coerceAtLeast(textPlaceable.height + textY)
                    actionY = (containerHeight - actionPlaceable.height) / 2
                }

                layout(
                    constraints.maxWidth,
                    containerHeight,
                    TextActionPlacement(textPlaceable, textY, actionPlaceable, actionX, actionY),
                )
            }
        }
    }

    companion object {
        @JvmField
        val TextOnly = SnackbarLayoutMeasurePolicy(0)
    }
}
