/*
 * Bundles several one-argument callbacks over the player's UI state into one class, and the
 * constructor's index picks which body runs on each invoke. Branch 0 returns a copied
 * VideoPlayerUiState. Every other branch acts on the shared viewModel and returns Unit.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import state.CapturedStateAction
import subtitles.SubtitlePreferences

// Merged player state callbacks; [index] selects the behaviour.
class PlayerStateAction(
    val viewModel: PlayerViewModel,
    val index: Int,
) : kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (index) {
            // The copy takes subtitlesOn fresh from the subtitle preferences and keeps every other
            // field unchanged.
            0 -> (p1 as VideoPlayerUiState).copy(
                subtitlesOn = (viewModel.videoPlayerUseCases.subtitlePreferences as SubtitlePreferences).isSubtitlesOn(),
            )

            1 -> {
                if (!(p1 as VideoPlayerUiState).disableTimerToHideControls) viewModel.launchSyncJob()
                Unit
            }

            // A LoadVideoCoroutine with last argument 0 is built only when both contentSource and
            // its id are non-null. Branch 3 does the same with referenceId and last argument 1.
            2 -> {
                (p1 as VideoPlayerUiState).contentSource?.id?.let { id ->
                    pi1.d0_2.C(viewModel.coroutineScope, null, null, LoadVideoCoroutine(viewModel, id, null, 0), 3)
                }
                Unit
            }

            3 -> {
                (p1 as VideoPlayerUiState).contentSource?.referenceId?.let {
                    pi1.d0_2.C(viewModel.coroutineScope, null, null, LoadVideoCoroutine(viewModel, it, null, 1), 3)
                }
                Unit
            }

            // Called on completion with a Throwable, not a state.
            4 -> {
                // This is the only branch that never casts p1. All others throw ClassCastException
                // for anything that is not a VideoPlayerUiState.
                viewModel.seekJob = null
                Unit
            }
            5 -> {
                viewModel.setState(CapturedStateAction(p1 as VideoPlayerUiState, 20))
                Unit
            }
            6 -> {
                val uiState = p1 as VideoPlayerUiState
                // The UI is refreshed only when the controls are enabled and the player is not
                // muted.
                viewModel.let { if (uiState.playerControlsEnabled && !uiState.isMuted) it.refreshUi() }
                Unit
            }
            else -> {
                // Any index above 6, or below 0, behaves exactly like index 1.
                val uiState = p1 as VideoPlayerUiState
                viewModel.let { if (!uiState.disableTimerToHideControls) it.launchSyncJob() }
                Unit
            }
        }
    }
}
