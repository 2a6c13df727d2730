/*
 * Produces a new VerticalVideoPlayerUiState by writing per-position entries. The position comes
 * from the snapshot captured at construction, while the maps being changed come from the state
 * handed in at reduce time. Adding a pair replaces any existing entry for that key, and all other
 * positions are left as they are.
 */
package app.video.ui

import app.playback4.PlaybackProgress

class StateReducer(private val state: VerticalVideoPlayerUiState, private val action: Int) : (VerticalVideoPlayerUiState) -> VerticalVideoPlayerUiState {

    override fun invoke(uiState: VerticalVideoPlayerUiState): VerticalVideoPlayerUiState {
        return when (action) {
            // Example: a snapshot with activePosition 3 sets progress to PlaybackProgress(0L, 0L)
            // and both the controller and seek indicator flags to false at key 3.
            0 -> uiState.copy(
                progressStates = uiState.progressStates + (state.activePosition to PlaybackProgress(0L, 0L)),
                controllerEnabledStates = uiState.controllerEnabledStates + (state.activePosition to false),
                showSeekIndicatorStates = uiState.showSeekIndicatorStates + (state.activePosition to false)
            )
            // Code 1 shows the seek indicator; every other code hides it.
            1 -> uiState.copy(
                showSeekIndicatorStates = uiState.showSeekIndicatorStates + (state.activePosition to true)
            )
            else -> uiState.copy(
                showSeekIndicatorStates = uiState.showSeekIndicatorStates + (state.activePosition to false)
            )
        }
    }
}
