package settings.video

/**
 * Callbacks of the video playback settings, chosen by [kind]:
 * 0 forwards an autoplay toggle to the view model, any other value maps the state
 * to the stored autoplay setting.
 */
class AutoplayCallback(
    val viewModel: VideoPlaybackSettingsViewModel,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            // Kind 0 needs a Boolean argument; anything else throws ClassCastException.
            val autoplayEnabled = value as Boolean
            viewModel.handleAction(
                AutoplayChangedEvent(
                    autoplayEnabled
                )
            )
            Unit
        }

        else -> {
            // The stored value replaces the default, and the same copy clears isLoading.
            val state = value as VideoPlaybackSettingsUiState
            val autoplayEnabled = viewModel.getVideoAutoplayEnabledUseCase()
            state.copy(
                autoplayEnabled = autoplayEnabled,
                isLoading = false
            )
        }
    }
}
