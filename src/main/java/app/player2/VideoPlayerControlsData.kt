/*
 * What VideoPlayerControls (the player's controls on their own, in the event theme) shows and
 * calls: the values and callbacks that it hands to PlayerControls.
 */
package app.player2

import app.event.BroadcastType
import app.playback4.PlaybackProgress
import app.playback4.PlayerState
import playback.PlaybackSpeed

data class VideoPlayerControlsData(
    val videoTitle: String,
    val playerStatus: PlayerState,
    val progressState: PlaybackProgress,
    val playbackCaption: VideoPlaybackCaption,
    val broadcastType: BroadcastType,
    val isFullScreen: Boolean,
    val playerSpeed: PlaybackSpeed,
    val isLiveContent: Boolean,
    val isMuted: Boolean,
    val enabled: Boolean,
    val audioModeEnabled: Boolean,
    val showPipButton: Boolean,
    val showLiveIndicatorButton: Boolean,
    val playerAction: PlaybackActions,
    val onPlayerSpeedClicked: () -> Unit,
    val onPipClicked: () -> Unit,
)
