/*
 * Runs one reaction to a PlayerUiState against the given PlayerState, chosen by index. Index 0 and
 * the default hand the state to the queue updater and return its result. Index 1 propagates a
 * playback mode change, 2 restarts the auto-close timer, and 3 hides controls in fullscreen; these
 * return Unit after side effects on viewModel.
 */
package app.player.state

import app.lambdas2.SwitchLambda
import app.player.ui.PausedStatus
import app.result.IllegalInitException
import com.priraro.liskov.core.ui.compose.button.utils.PlaybackMode
import kotlinx.coroutines.launch

/**
 * State callbacks of [PlayerState], selected by [index].
 */
class StateReducer(
    val viewModel: PlayerState,
    val index: Int
): Function1<PlayerUiState, Any> {
    override fun invoke(state: PlayerUiState): Any {
        return when (index) {
            0 -> viewModel.queueStateUpdater.update(state)
            1 -> {
                // Sync mode change to player
                state.currentMode?.let { mode ->
                    val newMode = when (mode.ordinal) {
                        // Ordinal 0 maps to AUDIO and 1 to VIDEO; any other ordinal throws
                        // IllegalInitException(0), so a mode without a branch here fails at
                        // runtime.
                        0 -> PlaybackMode.AUDIO
                        1 -> PlaybackMode.VIDEO
                        else -> throw IllegalInitException(0)
                    }

                    // Queues a SwitchLambda update carrying the new mode before the session
                    // controller is told to switch.
                    viewModel.setState(SwitchLambda(newMode, 14))

                    // The second argument is true only for VIDEO.
                    viewModel.playerSessionController.switchPlaybackMode(
                        PlayerState.interactionSource("full", state.isFullscreen),
                        newMode == PlaybackMode.VIDEO
                    )

                    // Reset player state when switching to video mode
                    if (newMode == PlaybackMode.VIDEO) {
                        viewModel.resetPlayerState()
                    }
                }
                Unit
            }
            2 -> {
                // Start auto-close monitoring unless playback is paused
                if (state.playerStatus !is PausedStatus) {
                    // Cancelling first means repeated calls replace the timer instead of stacking
                    // several; each non-paused state restarts it from the beginning.
                    viewModel.autoCloseJob?.cancel()
                    viewModel.autoCloseJob = viewModel.scope.launch { viewModel.runAutoCloseTimer() }
                }
                Unit
            }
            3 -> {
                if (state.isFullscreen) {
                    // In fullscreen, hides the controls via PlayerStateUpdater case 1 and stops
                    // the timer, nulling the job so a later cancel is a no-op; outside fullscreen
                    // nothing happens.
                    viewModel.setState(PlayerStateUpdater(1))
                    viewModel.autoCloseJob?.cancel()
                    viewModel.autoCloseJob = null
                }
                Unit
            }
            else -> viewModel.queueStateUpdater.update(state)
        }
    }
}
