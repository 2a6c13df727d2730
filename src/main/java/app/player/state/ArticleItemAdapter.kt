/*
 * Runs one of several player actions against a PlayerState snapshot, chosen by index and bound to
 * one LargePlayerViewModel. Depending on the branch, it refreshes the queue mapper, toggles
 * between audio and video with analytics, or starts and stops the coroutine kept in
 * viewModel.controlsJob.
 */
package app.player.state

import app.player.analytics.ModeChangeTracking
import app.player.analytics.PlayerAnalyticsImpl
import app.player.reducer.StateReducer
import app.player.ui2.PlayerStatusIdle
import app.ui.button.PlaybackMode
import kotlinx.coroutines.launch

/** Player state lambdas bound to [viewModel], the one to run is picked by [index]. */
class ArticleItemAdapter(val viewModel: LargePlayerViewModel, val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val state = value as PlayerState
        return when (index) {
            0 -> {
                viewModel.queueStateMapper.updateQueue(state)
            }

            1 -> {
                // With no current mode there is nothing to toggle, so the state update, the
                // tracking and the video switch are all skipped.
                val currentMode = state.currentMode ?: return Unit
                // Switch to the other playback mode
                val newMode = when (currentMode) {
                    PlaybackMode.VIDEO -> PlaybackMode.AUDIO
                    PlaybackMode.AUDIO -> PlaybackMode.VIDEO
                }
                // The state update is issued first, and the tracking and switchToVideo then use
                // the newMode computed here instead of reading it back from state.
                viewModel.setState(StateReducer(newMode, 6))
                val analytics = viewModel.analytics
                val isVideo = newMode == PlaybackMode.VIDEO
                val interactionSource = LargePlayerViewModel.interactionSource("full", state.isFullscreen)
                val tracker = analytics as PlayerAnalyticsImpl
                tracker.scope.launch(block = ModeChangeTracking(tracker, interactionSource, isVideo, null, 2))
                if (newMode == PlaybackMode.VIDEO) {
                    viewModel.switchToVideo()
                }
                Unit
            }

            2 -> {
                if (state.status !is PlayerStatusIdle) {
                    // The job is stored so that index 3 can cancel it later; an idle player starts
                    // nothing.
                    viewModel.controlsJob = viewModel.scope.launch(
                        block = PlayerStartCoroutine(viewModel, null, 10)
                    )
                }
                Unit
            }

            3 -> {
                // Outside fullscreen nothing happens. Inside fullscreen, PlayerTrackState(3)
                // clears the cast-match flag, and the controls job is cancelled and dropped.
                if (state.isFullscreen) {
                    viewModel.setState(PlayerTrackState(3))
                    viewModel.controlsJob?.cancel(null)
                    viewModel.controlsJob = null
                }
                Unit
            }

            else -> {
                viewModel.queueStateMapper.updateQueue(state)
            }
        }
    }
}
