/*
 * Runs one of five callbacks, chosen by id, each using a float named divisor and a captured
 * target. They measure what percentage of a laid-out item lies above a bottom band, scale an
 * incoming size into a size state, draw a bottom border line, place a placeable at a vertical
 * offset, and pass elapsed time scaled by divisor to a q1 target. The two constructors set the
 * same fields and differ only in argument order.
 */
package app.embed.webview

import androidx.compose.foundation.b0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import xk.q1

class SwitchingFunction1 : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke; any value other than 0 to 3 takes the last branch.
     */
    val id: Int
    val divisor: Float
    val target: Any?

    constructor(divisor: Float, target: Any?, id: Int) {
        this.id = id
        this.divisor = divisor
        this.target = target
    }

    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            val state = target as State<MutableState<Int>>
            val coords = p1 as LayoutCoordinates
            val root = coords.findRootCoordinates()
            // Passing true clips the bounds, so the box covers only the part of the item inside
            // the root.
            val boundsInContainer = root.localBoundingBoxOf(coords, true)

            val rootHeight = coords.findRootCoordinates().size.height.toFloat()
            val itemBottom = boundsInContainer.bottom
            val itemHeight = itemBottom - boundsInContainer.top

            // Part of the item covered by a bottom area of the given height.
            val threshold = divisor - min(rootHeight - itemBottom, divisor)
            // For example, with divisor 100, root height 1000, item top 750 and bottom 950:
            // min(50, 100) = 50 gives threshold 50, and a height of 200 leaves 150 visible.
            val visibleHeight = itemHeight - threshold

            // A negative result, meaning the item is fully inside the band, leaves the state
            // unchanged.
            if (visibleHeight >= 0f) {
                val target = state.value
                // The percentage is taken against the item's own height, and a height below 1 is
                // treated as 1 to avoid division by zero; in the example, 150 / 200 gives 75.
                val screenHeight = coords.size.height.takeIf { it >= 1 } ?: 1
                target.value = (visibleHeight / screenHeight * 100f).roundToInt()
            }
            Unit
        }
        1 -> {
            val sizeState = target as MutableState<Size>
            val size = p1 as Size
            // For example, a 100x50 size with divisor 2 becomes 200x100.
            val width = size.width * divisor
            val height = size.height * divisor
            // The state is written only when the scaled size differs.
            if (sizeState.value.width != width || sizeState.value.height != height) {
                sizeState.value = Size(width, height)
            }
            Unit
        }
        2 -> {
            val border = target as b0_2
            val scope = p1 as ContentDrawScope
            scope.drawContent()
            // Here divisor is a stroke width in dp, and zero draws nothing beyond the content.
            if (Dp(divisor) != 0.dp) {
                val strokePx = scope.density * divisor
                // Shifting by half the stroke keeps the line inside the bottom edge; for example,
                // 1dp at density 3 is 3px, drawn at height minus 1.5.
                val lineY = scope.size.height - strokePx / 2
                val start = Offset(0f, lineY)
                val end = Offset(scope.size.width, lineY)
                scope.drawLine(border.b, start, end, strokePx)
            }
            Unit
        }
        3 -> {
            val placeable = target as Placeable
            val scope = p1 as Placeable.PlacementScope
            with(scope) {
                // The offset is truncated toward zero, so 12.7 places the view at y 12.
                placeable.place(0, divisor.toInt())
            }
            Unit
        }
        else -> {
            val progress = target as q1
            val accumulator = progress.g_2
            val currentInMs = p1 as Long

            if (!progress.f()) {
                // Long.MIN_VALUE marks an unset start, so the first call stores its own time and
                // sets a_3 to true.
                if (accumulator.longValue == Long.MIN_VALUE) {
                    accumulator.longValue = currentInMs
                    progress.a.a_3.value = true
                }

                var totalElapsedMs = currentInMs - accumulator.longValue

                if (divisor != 0f) {
                    // For example, 1000 ms elapsed with divisor 2 becomes 500; a zero divisor
                    // leaves the time unscaled, and g is told so.
                    totalElapsedMs = (totalElapsedMs.toDouble() / divisor).roundToLong()
                }

                progress.m(totalElapsedMs)
                progress.g(totalElapsedMs, divisor == 0f)
            }
            Unit
        }
    }

    constructor(target: Any?, divisor: Float, id: Int) {
        this.id = id
        this.target = target
        this.divisor = divisor
    }
}
