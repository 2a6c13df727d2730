/*
 * Builds an updated VideoPlayerUiState for the position captured in uiState, with the change
 * picked by the action code. Code 0 resets that position's controller flag, its seek indicator and
 * its progress to PlaybackProgress(0, 0). Code 1 shows the seek indicator, and any other code
 * hides it.
 */
package app.video

import app.playback4.PlaybackProgress

internal class VideoPlayerStateUpdater(
    private val uiState: VideoPlayerUiState,
    private val action: Int,
) : (VideoPlayerUiState) -> VideoPlayerUiState {

    override fun invoke(state: VideoPlayerUiState): VideoPlayerUiState =
        when (action) {
            0 ->
                state.copy(
                    controllerEnabledStates =
                        state.controllerEnabledStates +
                            (uiState.activePosition to false),
                    progressStates =
                        state.progressStates +
                            (uiState.activePosition to PlaybackProgress(0, 0)),
                    showSeekIndicatorStates =
                        state.showSeekIndicatorStates +
                            (uiState.activePosition to false),
                )

            1 ->
                state.copy(
                    showSeekIndicatorStates =
                        state.showSeekIndicatorStates +
                            (uiState.activePosition to true),
                )

            else ->
                state.copy(
                    showSeekIndicatorStates =
                        state.showSeekIndicatorStates +
                            (uiState.activePosition to false),
                )
        }
}
