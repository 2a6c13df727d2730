/*
 * Exposes PlayerState's showPlayerQueueBottomSheet as a property reference that can be read from
 * any PlayerState.
 */
package app.main

import app.player.ui.PlayerUiState as PlayerState
import app.player.ui.PlayerQueueSheetState as ShowPlayerQueueBottomSheet
import kotlin.reflect.KProperty1

val showPlayerQueueBottomSheetProperty: KProperty1<PlayerState, ShowPlayerQueueBottomSheet> =
    PlayerState::showPlayerQueueBottomSheet
