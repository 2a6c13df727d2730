/*
 * Layout callback that converts the measured height from pixels to dp with the stored density and
 * passes it to callback only when it exceeds threshold; both kind branches do the same work.
 */
package app.composables

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.LayoutCoordinates

class SizeThresholdListener(
    val density: Density,
    val threshold: Dp,
    val callback: (Dp) -> Unit,
    val kind: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (this.kind) {
            0 -> {
                // Reads the height, the low half of the packed size.
                val width = coordinates.size.height
                val dpOffset = with(density) { width.toDp() }
                // The test is strictly greater: at density 2, a 200px height gives 100dp, which
                // does not fire for a 100dp threshold.
                if (dpOffset > this.threshold) {
                    callback(dpOffset)
                }
            }

            else -> {
                val width = coordinates.size.height
                val dpOffset = with(density) { width.toDp() }
                if (dpOffset > this.threshold) {
                    callback(dpOffset)
                }
            }
        }
    }
}
