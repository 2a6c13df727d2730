/*
 * Mavericks view model for the video debug screen, built with its initial state through a Hilt
 * assisted factory. loadFeatureFlag first shows a sample video, then reads a remote calendar flag
 * into state. loadVideos subscribes to the "video_live" event stream. setPlaying copies the
 * player's playing flag into state.
 */
package app.player.debug

import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.di.viewmodel.HiltMavericksViewModelFactory as HiltViewModelFactory
import app.realtime.RealtimeEventRepository as InsiderRepository
import app.videodebug.SampleVideos
import app.videodebug.VideoSuccess
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerDebugViewModel @AssistedInject constructor(
    @Assisted videoDebugUiState: VideoPlayerDebugUiState,
    private val getFeatureFlagUseCase: DefaultFlagResolver,
    private val eventRepository: InsiderRepository,
) : ArticleScope<VideoPlayerDebugUiState>(videoDebugUiState) {

    /**
     * Delegating to the Hilt-backed factory lets Mavericks create this view model with its
     * injected dependencies and the assisted initial state.
     */
    companion object : ViewModelFactory<VideoPlayerDebugViewModel, VideoPlayerDebugUiState> by HiltViewModelFactory<VideoPlayerDebugViewModel, VideoPlayerDebugUiState>(
        VideoPlayerDebugViewModel::class.java
    )

    fun loadVideos() {
        viewModelScope.launch {
            eventRepository.observe("video_live").collect {
                Unit
            }
        }
    }

    fun loadFeatureFlag() {
        viewModelScope.launch {
            // Waits 500 ms in viewModelScope before moving out of ScreenStateLoading.
            delay(500)
            setState {
                copy(
                    videoDebugState = VideoSuccess(SampleVideos.sampleVod2),
                )
            }

            // The flag is resolved only after the video state is set, in the same coroutine, so
            // calendar visibility updates second. The default passed in is false.
            getFeatureFlagUseCase.resolveWithDefault(
                DefaultFlagParam(RemoteConfigKey.INSIDER_CALENDER_FEATURE_ENABLED, false)
            ).also {
                // A null flag result is stored as false, so isCalenderDisplayed is never null.
                setState {
                    copy(
                        isCalenderDisplayed = it ?: false,
                    )
                }
            }
        }
    }

    /** The video player's playing state, as the debug fragment hands it on. */
    fun setPlaying(isPlaying: Boolean) = setState { copy(isPlaying = isPlaying) }
}
