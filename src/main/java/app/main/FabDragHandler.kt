/*
 * Applies each drag step of the debug button to the shared offset state. It clamps x so the button
 * may overhang either side edge by the margin, and clamps y so the button stays fully on screen.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class FabDragHandler(
    private val density: Density,
    private val fabSizePx: Float,
    private val marginPx: Float,
    private val screenWidthDp: Float,
    private val screenHeightDp: Float,
    private val offsetState: MutableState<Offset>,
): Function2<PointerInputChange, Offset, Unit> {

    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        val screenWidthPx = with(density) { screenWidthDp.dp.toPx() }
        val screenHeightPx = with(density) { screenHeightDp.dp.toPx() }
        
        // Allow FAB to extend beyond the left and right edges by the margin
        val minX = -marginPx
        // With an 800 px screen, a 112 px button and a 20 px margin, x ranges from -20 to 708 px.
        val maxX = screenWidthPx - fabSizePx + marginPx
        val minY = 0f
        val maxY = screenHeightPx - fabSizePx
        
        offsetState.value = Offset(
            (offsetState.value.x + dragAmount.x).coerceIn(minX, maxX),
            (offsetState.value.y + dragAmount.y).coerceIn(minY, maxY),
        )
    }
}
