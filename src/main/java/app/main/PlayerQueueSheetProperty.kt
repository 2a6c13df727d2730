/*
 * Reads the player queue bottom sheet state from a player UI state.
 */
package app.main

import app.player.ui.PlayerUiState as PlayerState
import app.player.ui.PlayerQueueSheetState as ShowPlayerQueueBottomSheet

object PlayerQueueSheetProperty {
    fun get(state: PlayerState): ShowPlayerQueueBottomSheet = state.showPlayerQueueBottomSheet
}
