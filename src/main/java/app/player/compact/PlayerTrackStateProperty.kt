package app.player.compact

import app.player.ui.PlayerState

object PlayerTrackStateProperty {
    /**
     * A single shared reference to PlayerState.playerTrackState, created once.
     */
    val instance = PlayerState::playerTrackState
}
