/*
 * Adapts the video settings view model into plain lambdas: one is the screen's toggle handler and
 * the other is the view model's initial state reducer.
 */
package settings.video

/**
 * Kind 0 dispatches the autoplay toggle as an action; any other kind rebuilds the
 * state from the stored autoplay setting.
 */
class VideoSettingsCallback(
    @JvmField val viewModel: VideoPlaybackSettingsViewModel,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(param1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // This cast throws ClassCastException if anything but a Boolean arrives.
                val enabled = param1 as Boolean
                val action = AutoplayChangedEvent(enabled)
                viewModel.dispatchAction(action)
                return Unit
            }
            else -> {
                param1 as VideoPlaybackSettingsUiState
                val autoplayEnabled = viewModel.getVideoAutoplayEnabledUseCase.isVideoAutoplayEnabled()
                // Clearing loading here is what lets the screen enable the toggle.
                return VideoPlaybackSettingsUiState(/* autoplayEnabled = */ autoplayEnabled, /* isLoading = */ false)
            }
        }
    }
}
