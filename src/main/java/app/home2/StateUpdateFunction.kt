/*
 * Returns a copy of the given home state that differs only in playState.
 */
package app.home2

import app.home.HomeUiState
import app.playback.state.PlayState

/**
 * State reducer that puts [playState] into the home state.
 */
class StateUpdateFunction(
    private val playState: PlayState,
    private val variant: Int,
) : (HomeUiState) -> HomeUiState {

    override fun invoke(state: HomeUiState): HomeUiState =
        when (variant) {
            // HomeEventCollector builds this with variant 1 when a refresh brings a new play
            // state.
            0 -> state.copy(playState = playState)
            else -> state.copy(playState = playState)
        }
}
