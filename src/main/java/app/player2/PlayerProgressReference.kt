/*
 * Reads the playback progress from a VideoPlayerUiState snapshot.
 */
package app.player2

import app.playback4.PlaybackProgress

object PlayerProgressReference {
    fun get(state: VideoPlayerUiState): PlaybackProgress {
        return state.playerProgressState
    }
}
