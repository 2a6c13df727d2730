/*
 * Returns a copy of the UI state with playbackCaption replaced by the stored controls value. Both
 * index branches do the same, so index never changes the result.
 */
package app.player.ui

import app.player2.VideoPlaybackCaption

import app.player2.VideoPlayerUiState

class SetControlsStateAction(
    val controls: VideoPlaybackCaption,
    val index: Int,
) : kotlin.jvm.functions.Function1<VideoPlayerUiState, VideoPlayerUiState> {
    override fun invoke(p1: VideoPlayerUiState): VideoPlayerUiState {
        return when (index) {
            0 -> {
                p1.copy(playbackCaption = controls)
            }
            else -> {
                p1.copy(playbackCaption = controls)
            }
        }
    }
}
