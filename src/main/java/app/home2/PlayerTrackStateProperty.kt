/*
 * Property reference to PlayerState.playerTrackState, usable as a getter function.
 */
package app.home2

import app.player.ui.PlayerUiState as PlayerState

val PLAYER_TRACK_STATE = PlayerState::playerTrackState
