/*
 * Passes a layout's measured pixel height to a callback after converting it to Dp with the given
 * density. An instance can be used wherever a (LayoutCoordinates) -> Unit is expected.
 */
package app.explore.screen

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class PositionDpListener(
    private val onSizeChanged: (Dp) -> Unit,
    private val density: Density
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Only the height is converted and reported; the width of the size is not used.
        this.onSizeChanged(with(this.density) { coordinates.size.height.toDp() })
    }
}
