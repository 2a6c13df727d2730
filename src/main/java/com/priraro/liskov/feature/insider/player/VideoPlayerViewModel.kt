/*
 * The event detail's video player store over VideoPlayerUiState: what its route and fragment call.
 * Turning a phone to landscape takes the player to fullscreen and back to portrait leaves it
 * (unless landscape is forced); the media player in the state is played, paused and released here.
 */
package com.priraro.liskov.feature.insider.player

import android.content.Context
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.player2.FullscreenState
import app.player2.FullscreenTrigger
import app.player2.VideoPlayerUiState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import device.isTablet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

class VideoPlayerViewModel(initialState: VideoPlayerUiState) :
    MavericksViewModel<VideoPlayerUiState>(initialState) {

    /** Each change of the player's picture-in-picture mode (true on entering it). */
    val pictureInPictureEvents: Flow<Boolean> =
        stateFlow.map { it.isInPipMode }.distinctUntilChanged().drop(1)

    /**
     * The device turned: on a phone, landscape takes the player to fullscreen and portrait takes it
     * out again, unless landscape is forced.
     */
    fun onOrientationChanged(context: Context, isLandscape: Boolean, forceLandscape: Boolean) {
        if (context.isTablet()) return
        setState {
            when {
                isLandscape && !isFullscreen -> copy(fullscreenState = FullscreenState(true, FullscreenTrigger.NONE))
                !isLandscape && isFullscreen && !forceLandscape -> copy(fullscreenState = FullscreenState(false, FullscreenTrigger.NONE))
                else -> this
            }
        }
    }

    fun exitFullscreen() {
        setState { copy(fullscreenState = FullscreenState(false, FullscreenTrigger.NONE)) }
    }

    /** The chapters open over the player: its controls hide. */
    @Suppress("UNUSED_PARAMETER")
    fun onShowChaptersClicked(chapterSource: String, eventId: String) {
        setState { copy(showPlayerControls = false) }
    }

    /** Play or pause, from the picture-in-picture window's control. */
    fun togglePlayback() = withState { state ->
        val player = state.player ?: return@withState
        if (player.isPlaying) player.pause() else player.play()
    }

    /** Lets the media player go; the state keeps no player. */
    fun release() = withState { state ->
        val player = state.player ?: return@withState
        player.release()
        setState { copy(player = null, isInitialized = false) }
    }

    companion object : MavericksViewModelFactory<VideoPlayerViewModel, VideoPlayerUiState> by
        HiltMavericksViewModelFactory<VideoPlayerViewModel, VideoPlayerUiState>(VideoPlayerViewModel::class.java)
}
