/*
 * Drives a bottom sheet by kind: 0 dismisses it and, if it is then hidden, resets its offset and
 * animates with default priority; 4 animates with user-input priority, and other kinds use the
 * default.
 */
package app.player2

import androidx.compose.foundation.MutatePriority
import app.lambdas2.BottomSheetState

internal class SheetDismissAction(
    private val sheetState: BottomSheetState,
    private val kind: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                sheetState.dismiss()
                if (!sheetState.isVisible) {
                    sheetState.resetOffset()
                    sheetState.animateTo(MutatePriority.Default)
                }
            }

            4 -> sheetState.animateTo(MutatePriority.UserInput)
            else -> sheetState.animateTo(MutatePriority.Default)
        }
    }
}
