/*
 * Handles two player actions chosen by index, both tied to the view model and an interaction
 * source label. Index 0 hands a ViewModelTask to pi1.d0_2.C together with the view model's scope
 * and dispatcher. Any other index toggles the caption state and reports it to analytics.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import analytics.PlayerAnalyticsImpl
import tasks.ViewModelTask

class ControlsVisibilityAction(
    val viewModel: PlayerViewModel,
    val interactionSource: String,
    val index: Int,
) : kotlin.jvm.functions.Function1<VideoPlayerUiState, Any> {
    override fun invoke(uiState: VideoPlayerUiState): Any {
        when (index) {
            0 -> {
                pi1.d0_2.C(
                    viewModel.coroutineScope,
                    viewModel.dispatcher,
                    null,
                    ViewModelTask(uiState, viewModel, interactionSource, null, 14),
                    2,
                )
                return kotlin.Unit
            }
            else -> {
                // This flips the caption's enabled flag, so true becomes false, and keeps its
                // other fields.
                val showPlayerControls = !uiState.playbackCaption.enabled
                val controlsState = uiState.playbackCaption.copy(enabled = showPlayerControls)
                // State is updated before tracking, and analytics receive the new value rather
                // than the old one.
                viewModel.setState(SetControlsStateAction(controlsState, 0))
                val playerAnalytics = viewModel.playerAnalytics
                val showControls = controlsState.enabled
                (playerAnalytics as PlayerAnalyticsImpl).tracker.trackCaptionsToggled(interactionSource, showControls)
                return kotlin.Unit
            }
        }
    }
}
