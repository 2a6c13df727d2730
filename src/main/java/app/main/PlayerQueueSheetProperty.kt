package app.main

import app.player.ui.PlayerState
import com.priraro.liskov.feature.player.ShowPlayerQueueBottomSheet

/**
 * Standalone accessor that returns the state's queue bottom-sheet value unchanged.
 */
object PlayerQueueSheetProperty {
    fun get(state: PlayerState): ShowPlayerQueueBottomSheet = state.showPlayerQueueBottomSheet
}
