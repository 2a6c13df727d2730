/*
 * Bundles the player's Compose State holders so a consumer receives them as one object. Each value
 * is read through its State when needed, so readers see the current value, not a snapshot.
 * playerAction is the only member that is not wrapped in State.
 */
package app.player.ui

import androidx.compose.runtime.State
import app.event.VideoPlayerSettings

class PlayerStates(
    val player: State<Player?>,
    val activeVideoTrack: State<VideoTrack?>,
    val playerStatus: State<VideoPlayerStatus>,
    val progressState: State<VideoPlayerProgress>,
    val playerSettings: State<VideoPlayerSettings>,
    val playbackCaption: State<PlaybackCaption?>,
    val isInitialized: State<Boolean>,
    val isMuted: State<Boolean>,
    val showPlayerControls: State<Boolean>,
    val showSeekIndicator: State<Boolean>,
    val playerControlsEnabled: State<Boolean>,
    val isTooltipVisible: State<Boolean>,
    val isPipSupported: State<Boolean>,
    val showGoToLive: State<Boolean>,
    val isPlayerFocused: State<Boolean>,
    val playerAction: PlayerCommands,
)
