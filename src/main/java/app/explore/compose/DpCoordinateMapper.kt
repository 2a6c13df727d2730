/*
 * Acts as a LayoutCoordinates callback that converts the measured pixel height to Dp with the
 * given density and passes it to the callback. For example, 300 px at density 2 reports 150.dp.
 */
package app.explore.compose

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DpCoordinateMapper(
    private val onCoordinatedCalculated: (Dp) -> Unit,
    private val density: Density,
    private val variant: Int,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Variant 0 and every other value take the same steps.
        when (variant) {
            0 -> {
                val height = with(density) { coordinates.size.height.toDp() }
                onCoordinatedCalculated(height)
            }
            else -> {
                val height = with(density) { coordinates.size.height.toDp() }
                onCoordinatedCalculated(height)
            }
        }
    }
}
