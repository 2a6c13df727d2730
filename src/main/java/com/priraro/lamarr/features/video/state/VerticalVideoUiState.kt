/*
 * Screen states: loading, content with playback flags, or an error flagged as playback-related or
 * network-related.
 */
package com.priraro.lamarr.features.video.state

import app.mvi.UiState
import com.priraro.lamarr.core.error.TegError
import com.priraro.lamarr.core.models.Video

sealed class VerticalVideoUiState : UiState {

    object LoadingData : VerticalVideoUiState()

    /**
     * Holds the video list with its starting position, plus the mute, playing and CTA-enabled
     * flags.
     */
    data class MainState(
        val videos: List<Video>,
        val initPosition: Int,
        val isMuted: Boolean,
        val isPlaying: Boolean,
        val isCTAEnabled: Boolean,
    ) : VerticalVideoUiState()

    data class Error(
        val isPlaybackError: Boolean,
        val isNetworkError: Boolean,
        val exception: TegError
    ) : VerticalVideoUiState()
}
