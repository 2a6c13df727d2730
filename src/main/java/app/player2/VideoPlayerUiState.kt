/*
 * Holds the immutable screen state of the video player as a Mavericks state. Every field has a
 * default, so a bare constructor gives an uninitialised, idle, non-fullscreen player at 1x speed
 * with an empty caption list and zero progress. The flags declared in the body are derived only
 * from playerStatus and fullscreenState, so they never disagree with those fields in the same
 * instance.
 */
package app.player2

import androidx.media3.common.Player
import app.player.ui.PlayerSpeedItem as PlaybackSpeedOption
import app.player.ui.PlaybackSpeedOptions
import app.playback4.PlaybackProgress
import app.player.track.VideoTrack
import app.playback4.BufferingState
import app.playback4.IdleState
import app.playback4.PlayerState
import app.playback4.PlayingState
import app.playback.PlayerType
import app.event.VideoPlayerSettings
import playback.PlaybackSpeed
import com.airbnb.mvrx.MavericksState as UiState
data class VideoPlayerUiState(
    val player: Player? = null,
    val activeVideoTrack: VideoTrack? = null,
    val playerType: PlayerType = PlayerType.FULL,
    val playerStatus: PlayerState = IdleState,
    val playerProgressState: PlaybackProgress = PlaybackProgress(0L, 0L),
    val playerSpeedOptions: List<PlaybackSpeedOption> = PlaybackSpeedOptions.speedOptions,
    val playerSettings: VideoPlayerSettings = VideoPlayerSettings(PlaybackSpeed.SPEED_1X),
    val playbackCaption: VideoPlaybackCaption = VideoPlaybackCaption(emptyList(), false, false),
    val fullscreenState: FullscreenState = FullscreenState(false, FullscreenTrigger.NONE),
    val isInitialized: Boolean = false,
    val isMuted: Boolean = false,
    val showPlayerControls: Boolean = false,
    val showSeekIndicator: Boolean = false,
    val playerControlsEnabled: Boolean = false,
    val tooltipVisible: Boolean = false,
    val isGoLiveVisible: Boolean = false,
    val isPipSupported: Boolean = false,
    val isInPipMode: Boolean = false,
    val isPlayerFocused: Boolean = false,
    val surfaceWorkaroundEnabled: Boolean = false,
    val disableTimerToHideControls: Boolean = false
) : UiState {
    /**
     * Computed in the constructor, so copy() recomputes it. Also true while buffering, not only
     * for the default IdleState.
     */
    val isLoadingOrIdle: Boolean = playerStatus == BufferingState || playerStatus == IdleState

    /**
     * Captures fullscreenState.isFullscreen at construction, so it changes whenever a copy
     * replaces fullscreenState.
     */
    val isFullscreen: Boolean = fullscreenState.isFullscreen

    /** True while playerStatus is PlayingState. */
    val isPlaying: Boolean = playerStatus == PlayingState

}
