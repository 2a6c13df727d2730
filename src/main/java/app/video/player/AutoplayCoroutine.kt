/*
 * Runs one autoplay action on an AutoplayController, chosen by the caseIndex given at
 * construction. Some cases chain into others by building new instances: case 0 launches case 3 on
 * the controller's scope, and case 3 switches to the main dispatcher to run case 2. The
 * controller's job fields are the shared state that case 0 cancels and replaces.
 */
package app.video.player

import app.logging4.SubscriberRegistry
import app.player3.Stopped
import app.teaser.state.AutoplayController
import app.teaser.state.AutoplayStopLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoplayCoroutine(
    private val viewModel: AutoplayController,
    private val caseIndex: Int
) {
    suspend fun invoke() {
        // Cases 0 through 7 are explicit; any other index, negative ones included, falls through
        // to the replay branch.
        when (caseIndex) {
            0 -> {
                viewModel.isVisible = false
                viewModel.autoplayRequestJob?.cancel()
                viewModel.impressionTracker.reset()
                // The pending job is cancelled and then cleared, while the request job is only
                // cancelled and its field keeps the old reference.
                viewModel.pendingAutoplayJob?.cancel()
                viewModel.pendingAutoplayJob = null
                viewModel.releaseJob?.cancel()
                viewModel.releaseJob = viewModel.coroutineScope.launch {
                    AutoplayCoroutine(viewModel, 3).invoke()
                }
            }
            1 -> {
                withContext(viewModel.mainDispatcher, AutoplayStopLambda(viewModel, 1))
            }
            2 -> {
                SubscriberRegistry.Logger2.log("[${viewModel.logTag}] Autoplay UI detached")
                viewModel.currentPlayer?.release()
                AutoplayController.unlink(viewModel)
            }
            3 -> {
                // The release and unlink in case 2 run on the main dispatcher, even though case 0
                // launches this from the controller's scope.
                withContext(viewModel.mainDispatcher) {
                    AutoplayCoroutine(viewModel, 2).invoke()
                }
            }
            4 -> {
                viewModel.currentPlayer?.let { player ->
                    val currentPlaylistState = player.playlistShared.state.value
                    // A stopped playlist is refreshed; in any other state the player is released.
                    if (currentPlaylistState is Stopped) {
                        player.refreshPlaylist()
                    } else {
                        player.release()
                    }
                }
            }
            5 -> {
                // A false result here, or a missing current item or session, ends the call with no
                // request made.
                if (!AutoplayController.prepareAudioTrack(viewModel)) {
                    return
                }
                val currentItem = viewModel.currentItem ?: return
                val session = viewModel.sessionRepository.sessionState.value ?: return
                val requestedTrack = viewModel.videoAutoPlayCoordinator.requestPlaybackAndPromote(
                    viewModel.logTag,
                    session,
                    currentItem,
                    viewModel.sourceKey
                )
                // Playback is refreshed only when the coordinator returns true.
                if (requestedTrack) {
                    viewModel.refreshAutoplayPlayback()
                }
            }
            6 -> {
                // Passes the inverse of showCaption, so true sends false; nothing runs if no
                // player is acquired.
                AutoplayController.acquirePlayer(viewModel)?.setPressed("teaser", !viewModel.uiState.value.showCaption)
            }
            7 -> {
                // Passes the inverse of isMuted, so the default muted state sends false.
                AutoplayController.acquirePlayer(viewModel)?.refreshPlayback(!viewModel.uiState.value.isMuted, "teaser")
            }
            else -> {
                if (!AutoplayController.prepareAudioTrack(viewModel)) {
                    return
                }
                AutoplayController.acquirePlayer(viewModel)?.replay("teaser")
            }
        }
    }
}
