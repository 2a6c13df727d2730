/*
 * Holds a property reference that reads playerStatus from a PlayerState, typed as Any?.
 */
package app.home2

import app.player.ui.PlayerUiState as PlayerState
import kotlin.reflect.KProperty1

/**
 * Property reference to [PlayerState.playerStatus].
 */
internal object PlayerStatusAccessor {
    val playerStatus: KProperty1<PlayerState, Any?> = PlayerState::playerStatus
}
