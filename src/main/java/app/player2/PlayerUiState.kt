package app.player2

import androidx.compose.runtime.State
import app.playback4.PlaybackCaptionState
import app.playback4.PlaybackState
import sh0.VideoTrack

/**
 * Each field is its own State, so a reader observes only the fields it reads. This is not a data
 * class, so equality is by reference.
 */
class PlayerUiState(
    val player: State<PlaybackState>,
    val activeVideoTrack: State<VideoTrack?>,
    val playerStatus: State<PlayerState?>,
    val progressState: State<ProgressState>,
    val playerSettings: State<PlayerSettings>,
    val playbackCaption: State<PlaybackCaptionState>,
    val isInitialized: State<Boolean>,
    val isMuted: State<Boolean>,
    val showPlayerControls: State<Boolean>,
    val showSeekIndicator: State<Boolean>,
    val playerControlsEnabled: State<Boolean>,
    val isTooltipVisible: State<Boolean>,
    val isPipSupported: State<Boolean>,
    val showGoToLive: State<Boolean>,
    val isPlayerFocused: State<Boolean>,
    playerAction: PlayerViewModel,
) {

    /**
     * The view model is exposed only as PlaybackActions, which limits what readers can call.
     */
    val playerAction: PlaybackActions = playerAction
}
