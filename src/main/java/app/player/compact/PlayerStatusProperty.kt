package app.player.compact

import app.player.ui.PlayerState

object PlayerStatusProperty {
    /**
     * A single shared reference to PlayerState.playerStatus, created once.
     */
    val instance = PlayerState::playerStatus
}
