/*
 * Produces a reducer that sets fullscreenState to the value given at construction, with copy
 * leaving all other VideoPlayerUiState fields unchanged.
 */
package app.player2

// pCode selects the variant; every variant applies the same update.
class StateUpdater(val value: FullscreenState, val pCode: Int) : (VideoPlayerUiState) -> VideoPlayerUiState {
    override fun invoke(state: VideoPlayerUiState): VideoPlayerUiState {
        return when (pCode) {
            0 -> {
                updateState(state)
            }
            else -> updateState(state)
        }
    }
    fun updateState(videoPlayerUiState: VideoPlayerUiState): VideoPlayerUiState {
        // Applying this reducer twice gives the same state as applying it once.
        return videoPlayerUiState.copy(fullscreenState = value)
    }
}
