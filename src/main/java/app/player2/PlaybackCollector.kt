/*
 * Feeds values from a flow into the player view model's UI state, with kind choosing the handler:
 * 0 sets speed padding, 1 restyles captions, 2 maps playback states to player status, and any
 * other kind recomputes the compact play dialog from a number of hours. Each handler writes
 * through updateState, and the caption, compact-mode and ready handlers first read the current
 * state with awaitUiState.
 */
package app.player2

import android.media.AudioManager
import android.text.Layout
import analytics.MediaControllerHolder
import app.playback4.BufferingEvent
import app.playback4.PausedEvent
import app.playback4.PlaybackCaptionState
import app.playback4.PlaybackReady
import app.playback4.PlaybackState
import app.playback4.PreparedState
import app.playback4.PreparingState
import app.playback4.StoppedState
import app.logging4.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sh0.VideoTrack

internal class PlaybackCollector(
    private val controller: PlayerViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val speedPadding = value as Boolean
                controller.updateState { it.copy(speedPadding = speedPadding) }
                Unit
            }
            1 -> applyCaptionStyle(value as PlaybackCaptionState)
            2 -> observePlaybackState(value as PlaybackState)
            else -> updateCompactMode((value as Number).toInt())
        }
    }

    /**
     * Compact mode is on only when the music stream volume is zero and either roundedHours is 0 or
     * audio is active. For example, volume 0, hours 2 and inactive audio give false.
     */
    private suspend fun updateCompactMode(roundedHours: Int) {
        val mediaController = (controller.playerController as MediaControllerHolder).mediaController
        val currentVolume = mediaController.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        val currentUiState = controller.awaitUiState()
        val wasCompact = currentUiState.useCompactPlayDialog
        val isCompact = currentVolume == 0 &&
            (roundedHours == 0 || (controller.playerController as MediaControllerHolder).mediaController.isAudioActive)
        controller.updateState { it.copy(useCompactPlayDialog = isCompact) }

        // wasCompact is read before the update, so the controller flag is set only when the value
        // actually changed, and repeated equal emissions skip setFlag.
        if (wasCompact != isCompact) {
            (controller.playerController as MediaControllerHolder).mediaController.setFlag("compact", isCompact)
        }
    }

    private suspend fun applyCaptionStyle(playbackCaption: PlaybackCaptionState) {
        // Each caption is rebuilt with a fixed position, line, anchors, centre alignment and size
        // 0.8, so any styling the incoming captions had for these fields is replaced.
        val styled = playbackCaption.captions.map {
            val cb = it.buildUpon()
            cb.position = 0.5f
            cb.positionAnchor = 1
            cb.line = 0.9f
            cb.lineType = 0
            cb.lineAnchor = 2
            cb.textAlignment = Layout.Alignment.ALIGN_CENTER
            cb.size = 0.8f
            cb.build()
        }

        val currentState = controller.awaitUiState()
        // Only hasCaption and captions come from the event, and every other caption field keeps
        // its current value.
        val updatedCaption = currentState.playbackCaption.copy(
            hasCaption = playbackCaption.hasCaption,
            captions = styled,
        )
        controller.updateState { it.copy(playbackCaption = updatedCaption) }
    }

    private suspend fun observePlaybackState(playbackState: PlaybackState) {
        Logger.log("observePlaybackStates: $playbackState")
        // Every state is logged first, and states not listed here leave the UI state unchanged.
        when (playbackState) {
            is PreparingState -> {
                // A track that is not a VideoTrack sets activeVideoTrack to null.
                val videoTrack = playbackState.track as? VideoTrack
                controller.updateState { it.copy(activeVideoTrack = videoTrack) }
            }

            is BufferingEvent -> {
                controller.updateState { it.copy(playerStatus = BufferingState) }
            }

            is PreparedState -> {
                controller.updateState { it.copy(playerStatus = ReadyState) }
                // The playlist refresh is requested only while the controller is connected.
                if ((controller.playerController as MediaControllerHolder).isControllerConnected()) {
                    controller.emitStateAction(VideoPlayerStateAction.RefreshPlaylist())
                }

                // The sleep-timer effect runs in the view model's scope rather than inside this
                // emit call.
                controller.scope.launch {
                    controller.effect(PlayerEffect.StartSleepTimer())
                }
            }

            is PlaybackReady -> {
                // The status must be read before it is overwritten with ReadyState, so the UI is
                // refreshed only when leaving LoadingState.
                val showLoading = controller.awaitUiState().playerStatus is LoadingState
                controller.updateState { it.copy(playerStatus = ReadyState) }
                if (showLoading) {
                    controller.refreshUi()
                }
            }

            is PausedEvent -> {
                // A pause also marks the player initialized and ready and hides the controls and
                // seek indicator, then the UI is always refreshed.
                controller.updateState {
                    it.copy(
                        isPaused = true,
                        isInitialized = true,
                        playerStatus = ReadyState,
                        showPlayerControls = false,
                        showSeekIndicator = false,
                    )
                }
                controller.refreshUi()
            }

            is StoppedState -> {
                // Only the stopped state is stored as the player value.
                controller.updateState { it.copy(player = playbackState) }
            }
        }
    }
}
