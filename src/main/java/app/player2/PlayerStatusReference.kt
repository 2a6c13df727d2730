/*
 * Reads the player status from a VideoPlayerUiState snapshot.
 */
package app.player2

import app.playback4.PlayerState

object PlayerStatusReference {
    fun get(state: VideoPlayerUiState): PlayerState {
        return state.playerStatus
    }
}
