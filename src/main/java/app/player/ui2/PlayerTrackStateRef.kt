/*
 * Holds a property reference that reads playerTrackState from a PlayerState receiver.
 */
package app.player.ui2

import app.player.ui.PlayerTrackState

private object PlayerTrackStateRef {
    val PLAYER_TRACK_STATE: PlayerState.() -> PlayerTrackState? = PlayerState::playerTrackState
}
