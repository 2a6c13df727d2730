/*
 * Holds the video playback settings state. Construction starts in a loading state and then reads
 * the stored autoplay value through a kind-1 callback; each autoplay action calls the update use
 * case in a coroutine.
 */
package settings.video

import androidx.lifecycle.viewModelScope

import app.mvi.BaseMviViewModel

import kotlinx.coroutines.launch

import resume.UpdateVideoAutoplaySettingUseCase

import config.ApiConfig

@Suppress("UNCHECKED_CAST")
class VideoPlaybackSettingsViewModel(
    @JvmField val getVideoAutoplayEnabledUseCase: ApiConfig,
    @JvmField val updateVideoAutoplaySettingUseCase: UpdateVideoAutoplaySettingUseCase,
) : BaseMviViewModel<VideoPlaybackSettingsState, VideoAutoplayAction>() {
    /**
     * Requests a state rebuild at construction, so the loading default is replaced by the stored
     * autoplay value.
     */
    init {
        updateState(
            VideoSettingsCallback(this, 1) as (VideoPlaybackSettingsState) -> VideoPlaybackSettingsState
        )
    }

    override fun createInitialState(): VideoPlaybackSettingsState =
        VideoPlaybackSettingsState(loading = true, autoplayEnabled = true)

    override fun handleAction(action: VideoAutoplayAction) {
        when (action) {
            is VideoAutoplayAction -> {
                // Launched in viewModelScope, so the update is cancelled if the view model is
                // cleared.
                viewModelScope.launch {
                    updateVideoAutoplaySettingUseCase(action.enabled)
                }
            }
        }
    }
}
