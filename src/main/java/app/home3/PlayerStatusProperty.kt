/*
 * Exposes a KProperty1 reference to PlayerState.playerStatus as one shared value.
 */
package app.home3

import app.player.ui.PlayerUiState as PlayerState

object PlayerStatusProperty {
	val PLAYER_STATUS = PlayerState::playerStatus
}
