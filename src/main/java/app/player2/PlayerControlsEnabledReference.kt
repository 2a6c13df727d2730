/*
 * Reads the controls-enabled flag from a VideoPlayerUiState snapshot.
 */
package app.player2

object PlayerControlsEnabledReference {
    fun get(state: VideoPlayerUiState): Boolean {
        return state.playerControlsEnabled
    }
}
