/*
 * Collects view-model reactions to a VideoPlayerUiState in one Function1, with kind choosing the
 * branch. Kind 0 returns a copy with picture-in-picture support re-read from the app state
 * monitor. The other kinds return Unit and schedule hiding the controls, launch a VideoLoadAction
 * on the view model's coroutine scope, clear the load job, push a StateUpdater or show the
 * controls.
 */
package app.player2

import app.device.AppStateMonitor
import app.player2.StateUpdater
import kotlinx.coroutines.launch

class VideoPlayerStateAction(
    val viewModel: PlayerViewModel,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val videoPlayerUiState = obj as VideoPlayerUiState
                return videoPlayerUiState.copy(
                    isPipSupported = (viewModel.videoPlayerUseCases.appStateMonitor as AppStateMonitor).isPictureInPictureAvailable()
                )
            }
            1 -> {
                val videoPlayerUiState = obj as VideoPlayerUiState
                if (!videoPlayerUiState.disableTimerToHideControls) {
                    viewModel.scheduleHide()
                }
                return Unit
            }
            2 -> {
                val videoPlayerUiState = obj as VideoPlayerUiState
                // Kind 2 loads by the track id with VideoLoadAction variant 0, and kind 3 loads by
                // the track's assetId with variant 1. Nothing is launched when the track or the
                // value is null.
                val string = videoPlayerUiState.activeVideoTrack?.id
                if (string != null) {
                    viewModel.coroutineScope.launch(block = VideoLoadAction(viewModel, string, null, 0))
                }
                return Unit
            }
            3 -> {
                val videoPlayerUiState = obj as VideoPlayerUiState
                val videoTrack = videoPlayerUiState.activeVideoTrack
                if (videoTrack != null) {
                    val string2 = videoTrack.assetId
                    if (string2 != null) {
                        viewModel.coroutineScope.launch(block = VideoLoadAction(viewModel, string2, null, 1))
                        return Unit
                    }
                }
                return Unit
            }
            4 -> {
                // Ignores its argument and only drops the stored load job.
                viewModel.loadJob = null
                return Unit
            }
            5 -> {
                val videoPlayerUiState = obj as VideoPlayerUiState
                viewModel.videoPlayerStateUpdate(StateUpdater(videoPlayerUiState, 22))
                return Unit
            }
            6 -> {
                val videoPlayerUiState = obj as VideoPlayerUiState
                // Controls are shown only when enabled and not already visible, so repeated calls
                // do nothing.
                if (videoPlayerUiState.playerControlsEnabled && !videoPlayerUiState.showPlayerControls) {
                    viewModel.showPlayerControls()
                }
                return Unit
            }
            else -> {
                // Behaves like kind 1: the hide timer is scheduled unless it is disabled.
                val videoPlayerUiState = obj as VideoPlayerUiState
                if (!videoPlayerUiState.disableTimerToHideControls) {
                    viewModel.scheduleHide()
                }
                return Unit
            }
        }
    }
}
