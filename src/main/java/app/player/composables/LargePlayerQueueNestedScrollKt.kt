/*
 * Remembers a sheet nested-scroll connection between the parent and child scroll states, rebuilt
 * only when either state object changes.
 */
package app.player.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import hl.w0
import app.nestedscroll.a_2

@Composable
fun rememberLargePlayerHeaderNestedScrollConnection(
    parentScrollState: w0,
    childScrollState: w0,
): a_2 {
    return remember(parentScrollState, childScrollState) {
        SheetNestedScrollConnection(
            sheetState = parentScrollState,
            currentSheetState = childScrollState,
        )
    }
}
