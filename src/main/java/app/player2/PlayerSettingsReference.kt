/*
 * Reads the video player settings from a VideoPlayerUiState snapshot.
 */
package app.player2

import app.event.VideoPlayerSettings

object PlayerSettingsReference {
    fun get(state: VideoPlayerUiState): VideoPlayerSettings {
        return state.playerSettings
    }
}
