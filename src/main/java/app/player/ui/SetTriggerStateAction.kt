/*
 * Returns a copy of the UI state with fullscreenState replaced by the stored value. Both index
 * branches do the same, so index never changes the result.
 */
package app.player.ui

import app.player2.VideoPlayerUiState
import app.player2.FullscreenState

class SetTriggerStateAction(
    val trigger: FullscreenState,
    val index: Int,
) : kotlin.jvm.functions.Function1<VideoPlayerUiState, VideoPlayerUiState> {
    override fun invoke(p1: VideoPlayerUiState): VideoPlayerUiState {
        return when (index) {
            0 -> {
                p1.copy(fullscreenState = trigger)
            }
            else -> {
                p1.copy(fullscreenState = trigger)
            }
        }
    }
}
