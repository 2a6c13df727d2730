/*
 * Builds a layout callback that converts the measured height to Dp and forwards it only when it is
 * above minWidthDp.
 */
package menu

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun MenuWidthListener(
    density: Density,
    minWidthDp: Dp,
    shouldRefresh: (Dp) -> Unit,
): (LayoutCoordinates) -> Unit = { coordinates ->
        val sizeDp = with(density) { coordinates.size.height.toDp() }
        if (sizeDp > minWidthDp) {
            // Equal values are dropped: 48.dp against a 48.dp minimum is not forwarded.
            shouldRefresh(sizeDp)
        }
    }
