/*
 * Picks one small state change by a fixed index and applies it to the value passed in. Most
 * branches return a modified copy of a PlayerState or EpisodeDownloadState, and a few only
 * type-check their argument and return Unit. ArticleItemAdapter hands it to viewModel.setState as
 * an updater, which is why each branch returns the next state instead of changing the old one.
 * Passing the wrong type for an index throws ClassCastException, and any index outside 0 to 28
 * falls to the last branch.
 */
package app.player.state

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.downloads.DownloadStatus
import app.episode.ConfirmationDialog
import app.episode.EpisodeDownloadState
import app.episode.OptionsSheet
import app.player.overlay.OverlayEvent
import app.player.overlay.OverlayHidden
import app.player.overlay.OverlayState

/** State update lambdas, the one to run is picked by [index]. */
class PlayerTrackState(val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            // Entering fullscreen also resets isChapterPanelDismissed, which undoes what index 7
            // sets.
            0 -> (value as PlayerState).copy(isFullscreen = true, isChapterPanelDismissed = false)

            1 -> (value as PlayerState).copy(dialog = null)

            2 -> (value as PlayerState).copy(dialog = null)

            // Indices 3 and 6 set the same nested flag in opposite directions; only the media
            // control sub-state is copied, and every other field keeps its value.
            3 -> {
                val state = value as PlayerState
                state.copy(
                    mediaControlState = state.mediaControlState.copy(isCastTrackSameAsPlayerTrack = false)
                )
            }

            4 -> (value as PlayerState).copy(dialog = null)

            5 -> (value as PlayerState).copy(isFullscreen = false)

            6 -> {
                val state = value as PlayerState
                state.copy(
                    mediaControlState = state.mediaControlState.copy(isCastTrackSameAsPlayerTrack = true)
                )
            }

            // Unlike index 9, which only hides the panel, this branch also records that the panel
            // was dismissed.
            7 -> {
                val state = value as PlayerState
                state.copy(
                    chapterState = state.chapterState.copy(isPanelVisible = false),
                    isChapterPanelDismissed = true
                )
            }

            8 -> {
                val state = value as PlayerState
                state.copy(chapterState = state.chapterState.copy(isPanelVisible = true))
            }

            9 -> {
                val state = value as PlayerState
                state.copy(chapterState = state.chapterState.copy(isPanelVisible = false))
            }

            // Indices 10, 12, 13 and 15 only check the argument's type and then return Unit.
            10 -> {
                value as OverlayEvent
                Unit
            }

            // Whatever overlay state comes in, the result is always OverlayHidden.
            11 -> {
                value as OverlayState
                OverlayHidden
            }

            12 -> {
                value as String
                Unit
            }

            13 -> {
                value as String
                Unit
            }

            14 -> {
                wn.c0_2.a(value as SemanticsPropertyReceiver)
                Unit
            }

            15 -> {
                value as Int
                Unit
            }

            16 -> (value as EpisodeDownloadState).copy(snackbarMessage = null)

            17 -> (value as EpisodeDownloadState).copy(bottomSheet = null)

            // Indices 18 and 19 each reset one media kind to NOT_DOWNLOADED with progress 0, and
            // leave the other kind as it was.
            18 -> (value as EpisodeDownloadState).copy(
                videoDownloadStatus = DownloadStatus.NOT_DOWNLOADED,
                videoDownloadProgress = 0.0f
            )

            19 -> (value as EpisodeDownloadState).copy(
                audioDownloadStatus = DownloadStatus.NOT_DOWNLOADED,
                audioDownloadProgress = 0.0f
            )

            20 -> (value as EpisodeDownloadState).copy(snackbarMessage = null)

            21 -> (value as EpisodeDownloadState).copy(snackbarMessage = null)

            22 -> (value as EpisodeDownloadState).copy(snackbarMessage = null)

            23 -> (value as EpisodeDownloadState).copy(snackbarMessage = null)

            24 -> (value as EpisodeDownloadState).copy(bottomSheet = OptionsSheet)

            25 -> (value as EpisodeDownloadState).copy(bottomSheet = null)

            26 -> (value as EpisodeDownloadState).copy(bottomSheet = null)

            // This branch clears only pendingItem, while the default branch clears it together
            // with snackbarMessage.
            27 -> (value as EpisodeDownloadState).copy(pendingItem = null)

            // Opening the confirmation dialog and clearing the snackbar happen in one copy, so
            // both land in a single state update.
            28 -> (value as EpisodeDownloadState).copy(dialog = ConfirmationDialog, snackbarMessage = null)

            else -> (value as EpisodeDownloadState).copy(pendingItem = null, snackbarMessage = null)
        }
    }
}
