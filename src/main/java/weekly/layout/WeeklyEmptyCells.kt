package weekly.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fills remaining empty row slots when last row has fewer cells than [columns].
 */
@Composable
internal fun RowScope.EmptyCells(itemCount: Int, columns: Int) {
    // columns must be non-zero. E.g. 7 items in 3 columns: 7 % 3 = 1, so 2 spacers.
    val remainingEmptyCells = itemCount % columns
    // A full last row adds no spacers.
    val emptyCellsToFill = if (remainingEmptyCells == 0) 0 else (columns - remainingEmptyCells)
    if (emptyCellsToFill > 0) {
        repeat(emptyCellsToFill) {
            Spacer(modifier = Modifier.weight(1f, fill = true))
        }
    }
}
