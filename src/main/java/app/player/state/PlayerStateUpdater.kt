/*
 * Maps one input to a result through a branch fixed by index at construction. Most branches cast
 * the input to PlayerUiState or WeeklyUiState and return a copy with a few fields changed, while
 * the rest only check the input's type and return Unit or LoadingState. Every branch casts
 * unconditionally, so a value of the wrong type for the chosen index throws. The input itself is
 * never modified, so callers must use the returned copy. Any index outside 0..28 falls to the else
 * branch, which clears the snackbar message.
 */
package app.player.state

import app.solvetia.LoadingState
import app.solvetia.SolvetiaAction
import app.solvetia.SolvetiaState
import app.task2.DownloadState2
import app.weekly.WeeklyDialog
import app.weekly.WeeklyError
import app.weekly.WeeklyUiState
import semantics.c0_2
import semantics.e0_2

/**
 * State updates and no-op callbacks, selected by [index].
 */
class PlayerStateUpdater(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            // Cases 0 and 2 do the same thing: both drop any displayed error.
            0 -> (value as PlayerUiState).copy(displayError = null)
            1 -> {
                val state = value as PlayerUiState
                // controlsState is a nested value, so it is copied with only its visibility
                // changed and the outer state is rebuilt around it.
                state.copy(controlsState = state.controlsState.copy(areControlsVisible = false))
            }
            2 -> (value as PlayerUiState).copy(displayError = null)
            3 -> (value as PlayerUiState).copy(isFullscreen = false)
            4 -> {
                val state = value as PlayerUiState
                state.copy(controlsState = state.controlsState.copy(areControlsVisible = true))
            }
            5 -> {
                val state = value as PlayerUiState
                // Closing the chapter panel here also turns the control bar back on, unlike case
                // 7, which only hides the panel.
                state.copy(
                    chapterState = state.chapterState.copy(isPanelVisible = false),
                    isControlBarVisible = true
                )
            }
            6 -> {
                val state = value as PlayerUiState
                state.copy(chapterState = state.chapterState.copy(isPanelVisible = true))
            }
            7 -> {
                val state = value as PlayerUiState
                state.copy(chapterState = state.chapterState.copy(isPanelVisible = false))
            }
            8 -> {
                // Cases 8, 10, 11 and 13 only assert the argument's type and return Unit, acting
                // as no-op callbacks.
                value as SolvetiaAction
                Unit
            }
            9 -> {
                value as SolvetiaState
                // Ignores the SolvetiaState contents and always yields the LoadingState object.
                LoadingState
            }
            10 -> {
                value as String
                Unit
            }
            11 -> {
                value as String
                Unit
            }
            12 -> {
                // Unlike the other Unit cases, this one passes the cast argument to c0_2.a before
                // returning Unit.
                c0_2.a(value as e0_2)
                Unit
            }
            13 -> {
                value as Int
                Unit
            }
            14 -> (value as WeeklyUiState).copy(snackbarMessage = null)
            15 -> (value as WeeklyUiState).copy(error = null)
            // Resets the edition download to NOT_DOWNLOADED and its progress to 0.0 together, so
            // state and progress agree; case 17 does the same for audio.
            16 -> (value as WeeklyUiState).copy(
                editionDownloadState = DownloadState2.NOT_DOWNLOADED,
                editionDownloadProgress = 0.0F
            )
            17 -> (value as WeeklyUiState).copy(
                audioDownloadState = DownloadState2.NOT_DOWNLOADED,
                audioDownloadProgress = 0.0F
            )
            18 -> (value as WeeklyUiState).copy(snackbarMessage = null)
            19 -> (value as WeeklyUiState).copy(snackbarMessage = null)
            20 -> (value as WeeklyUiState).copy(snackbarMessage = null)
            21 -> (value as WeeklyUiState).copy(snackbarMessage = null)
            // Sets error to the WeeklyError object itself rather than clearing it.
            22 -> (value as WeeklyUiState).copy(error = WeeklyError)
            23 -> (value as WeeklyUiState).copy(error = null)
            24 -> (value as WeeklyUiState).copy(error = null)
            25 -> (value as WeeklyUiState).copy(selectedItem = null)
            // Shows the WeeklyDialog and clears any pending snackbar message in the same copy.
            26 -> (value as WeeklyUiState).copy(dialog = WeeklyDialog, snackbarMessage = null)
            27 -> (value as WeeklyUiState).copy(selectedItem = null, snackbarMessage = null)
            // Only raises isRefreshing; no branch in this class lowers it again.
            28 -> (value as WeeklyUiState).copy(isRefreshing = true)
            else -> (value as WeeklyUiState).copy(snackbarMessage = null)
        }
    }
}
