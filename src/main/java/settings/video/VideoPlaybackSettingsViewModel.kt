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

import usecase.GetVideoAutoplayEnabledUseCase

@Suppress("UNCHECKED_CAST")
class VideoPlaybackSettingsViewModel(
    @JvmField val getVideoAutoplayEnabledUseCase: GetVideoAutoplayEnabledUseCase,
    @JvmField val updateVideoAutoplaySettingUseCase: UpdateVideoAutoplaySettingUseCase,
) : BaseMviViewModel<VideoPlaybackSettingsUiState, AutoplayChangedEvent, Unit>() {
    /**
     * Requests a state rebuild at construction, so the loading default is replaced by the stored
     * autoplay value.
     */
    init {
        updateState(
            VideoSettingsCallback(this, 1) as (VideoPlaybackSettingsUiState) -> VideoPlaybackSettingsUiState
        )
    }

    override fun createInitialState(): VideoPlaybackSettingsUiState =
        VideoPlaybackSettingsUiState(/* autoplayEnabled = */ true, /* isLoading = */ true)

    override fun handleAction(action: AutoplayChangedEvent) {
        when (action) {
            is AutoplayChangedEvent -> {
                // Launched in viewModelScope, so the update is cancelled if the view model is
                // cleared.
                viewModelScope.launch {
                    updateVideoAutoplaySettingUseCase(action.enabled)
                }
            }
        }
    }
}
