/*
 * Exposes a KProperty1 reference to PlayerState.playerTrackState as one shared value.
 */
package app.home3

import app.player.ui.PlayerUiState as PlayerState

object PlayerTrackStateProperty {
	val PLAYER_TRACK_STATE = PlayerState::playerTrackState
}
