/*
 * Holds an immutable snapshot of everything the video player UI renders, from the current player
 * and track to its controls, captions, fullscreen and picture-in-picture flags. The defaults
 * describe a fresh player that is idle, unmuted, uninitialized and has its controls hidden.
 */
package app.player.ui

import app.event.VideoPlayerSettings
import app.media.ContentSource
import app.player.ui2.ChannelItem
import app.player.ui2.PlaybackSpeedOptions
import app.playback.PlayerType
import app.player3.MediaPlayer
import app.playback4.PlaybackProgress
import playback.PlaybackSpeed

data class VideoPlayerUiState(
    val player: MediaPlayer? = null,
    val activeVideoTrack: ContentSource? = null,
    val playerType: PlayerType = PlayerType.FULL,
    val playerStatus: PlayerState = PlayerState.IdleStatus,
    val playerProgressState: PlaybackProgress = PlaybackProgress(0L, 0L),
    val playerSpeedOptions: List<ChannelItem> = PlaybackSpeedOptions.defaultOptions,
    val playerSettings: VideoPlayerSettings = VideoPlayerSettings(PlaybackSpeed.SPEED_1X),
    val playbackCaption: VideoPlaybackCaption = VideoPlaybackCaption(emptyList(), false, false),
    val fullscreenState: FullscreenState = FullscreenState(false, FullscreenMode.NONE),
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
) : vy.p {
    /**
     * This is computed once at construction, so every copy() recomputes it from the new
     * playerStatus. It is true for buffering and idle, so the default IdleStatus gives true.
     */
    val isPlaceholderStatus: Boolean =
        playerStatus == PlayerState.BufferingStatus || playerStatus == PlayerState.IdleStatus

    /**
     * This is copied from fullscreenState when the state is built, so a copy with a different
     * fullscreenState gets a matching value.
     */
    val isFullscreen: Boolean = fullscreenState.isFullscreen
}
