/*
 * Produces a reducer that swaps in the caption given at construction. It replaces the whole
 * playbackCaption of a VideoPlayerUiState, and copy keeps every other field.
 */
package app.player2

// pCode selects the variant; every variant applies the same update.
class ShowCaptionUpdater(val updatedCaptionDetails: VideoPlaybackCaption, val pCode: Int) : (VideoPlayerUiState) -> VideoPlayerUiState {
    override fun invoke(state: VideoPlayerUiState): VideoPlayerUiState {
        return when (pCode) {
            0 -> {
                updateState(state)
            }
            else -> updateState(state)
        }
    }
    fun updateState(videoPlayerUiState: VideoPlayerUiState): VideoPlayerUiState {
        // The previous caption is replaced outright, not merged, so callers must pass complete
        // caption details.
        return videoPlayerUiState.copy(playbackCaption = updatedCaptionDetails)
    }
}
