/*
 * Property reference to PlayerState.playerTrackState, usable as a getter function.
 */
package app.home2

import app.player.ui2.PlayerState

val PLAYER_TRACK_STATE = PlayerState::playerTrackState
