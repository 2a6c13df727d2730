/*
 * Measures and places children for three layouts, chosen by variant, with first and second cast to
 * a different type in each case. Variant 0 sizes a collapsing header from a
 * TopAppBarScrollBehavior and writes its negated height into a MutableFloatState. Variant 1 places
 * children at absolute bounds from a supplier and treats ExcludedMeasurable children apart. Any
 * other variant only records the parent layout direction into a ParentLayoutHolder and takes no
 * space.
 */
package app.content

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.fastFilter
import androidx.compose.ui.util.fastMapIndexedNotNull
import app.compose.state.ExcludedMeasurable
import app.compose.state.ListFilter
import app.geometry.Bounds
import app.interop.ParentLayoutHolder
import kotlin.math.floor
import kotlin.math.roundToInt

// Variant selects which measure policy runs; the meaning of first and second depends on it.
class OffsetLayoutPolicy(
    val variant: Int, val first: Any, val second: Any,
) : MeasurePolicy {

    /**
     * Each cast throws ClassCastException if first or second does not match the type the chosen
     * variant expects.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        when (variant) {
            // Header layout: first must be a TopAppBarScrollBehavior and second a
            // MutableFloatState.
            0 -> run {
                // Only the first child is measured and any others are ignored; an empty list
                // throws NoSuchElementException here.
                val checkTarget = measurables.first()
                // Drops only the minimum width, so the header may be narrower than the parent
                // while keeping the parent's height limits.
                val isHeaderVisible = checkTarget.measure(constraints.copy(minWidth = 0))
                (second as MutableFloatState).floatValue =
                    (isHeaderVisible.height.toFloat() * -1)
                // heightOffset is added to the height below and also used as the y position, so a
                // negative offset slides the header up.
                val headerOffset = (first as TopAppBarScrollBehavior).state.heightOffset
                // Example: height 120 and offset -30.4 give 89.6, rounded to 90; an offset of -150
                // gives -30, clamped to 0.
                val newHeaderHeight = (isHeaderVisible.height + headerOffset).roundToInt()
                    .let { if (it < 0) 0 else it }
                // The width always fills the parent, and the height shrinks as the header scrolls
                // away.
                layout(
                    constraints.maxWidth,
                    newHeaderHeight,
                ) {
                    // Placed at the rounded offset, y = -30 in the example, so the top part is
                    // clipped off above the shrunken box.
                    isHeaderVisible.place(0, headerOffset.roundToInt())
                }
            }

            // Bounds layout: second supplies the bounds list and first is a Boolean supplier
            // passed to ListFilter.
            1 ->
                run {
                    // Bounds are matched by index to this filtered list, not to the full
                    // measurables list.
                    val regularMeasurables =
                        measurables.fastFilter { it.parentData !is ExcludedMeasurable }
                    // A null list gives null here; a null entry skips that child, so it is neither
                    // measured nor placed from this list.
                    @Suppress("UNCHECKED_CAST")
                    val compositionInvalidators =
                        (second as () -> List<Bounds?>?).invoke()?.let { bounds ->
                            bounds.fastMapIndexedNotNull { index, divBounds ->
                                divBounds?.let { bounds ->
                                    val top = bounds.top
                                    // Example: left 10.6 and right 110.2 give maxWidth floor(99.6)
                                    // = 99 and x = 11.
                                    val l = bounds.left
                                    // Every non-null entry at index i needs a regular child at
                                    // index i.
                                    val measurable = regularMeasurables[index]
                                    // Minimums stay at zero, so the child may be smaller than its
                                    // bounds but never larger.
                                    val placeable = measurable.measure(
                                        Constraints(
                                            maxWidth = floor(bounds.right - l).toInt(),
                                            maxHeight = floor(bounds.bottom - top).toInt()
                                        )
                                    )
                                    // Pairs each placeable with its rounded top-left corner for
                                    // the placement block.
                                    Pair(
                                        placeable, IntOffset(
                                            Math.round(l),
                                            Math.round(top)
                                        )
                                    )
                                }
                            }
                        }

                    // Excluded children get no measurement here; they are only filtered and handed
                    // on.
                    @Suppress("UNCHECKED_CAST")
                    val excludedViews =
                        measurables.fastFilter { it.parentData is ExcludedMeasurable }
                            .let { filteredViews ->
                                ListFilter.filter(
                                    filteredViews, first as () -> Boolean
                                )
                            }
                    // Takes the full maximum size; both lists go to the placement block together
                    // with selector 11.
                    layout(
                        constraints.maxWidth,
                        constraints.maxHeight,
                        placementBlock = MultiActionLambda(
                            11, compositionInvalidators, excludedViews,
                        ),
                    )
                }

            else -> run {
                (first as ParentLayoutHolder).parentLayoutDirection = second as LayoutDirection
                // Zero size with nothing placed; the only effect of this branch is the direction
                // stored above.
                layout(0, 0) {}
            }
        }

}
