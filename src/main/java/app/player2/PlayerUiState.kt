package app.player2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.player2.VideoPlaybackCaption as PlaybackCaptionState
import androidx.media3.common.Player as PlaybackState
import app.player.track.VideoTrack
import app.playback4.PlayerState
import app.playback4.PlaybackProgress as ProgressState
import app.event.VideoPlayerSettings as PlayerSettings
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel as PlayerViewModel

/**
 * Each field is its own State, so a reader observes only the fields it reads. This is not a data
 * class, so equality is by reference.
 */
class PlayerUiState(
    val player: State<PlaybackState?>,
    val activeVideoTrack: State<VideoTrack?>,
    val playerStatus: State<PlayerState>,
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
    val isInPIP: State<Boolean> = mutableStateOf(false),
    val isSeeking: State<Boolean> = mutableStateOf(false),
    val isAutoPlayOnChannel: State<Boolean> = mutableStateOf(false),
) {
    private val viewModel = playerAction

    /**
     * The view model is exposed only as PlaybackActions, which limits what readers can call.
     */
    val playerAction: PlaybackActions = playerAction

    /** The player gained or lost the focus. */
    fun onPlayerFocusChanged(isFocused: Boolean) = viewModel.onPlayerFocusChanged(isFocused)

    /** A tap on the player: the controls show ([show] true) or hide. */
    fun onPlayerClicked(show: Boolean) = viewModel.onPlayerClicked(show)

    /** The event's start time changed: a live event's position is counted from it. */
    fun onStartTimeChanged(startTimeInMs: Long) = viewModel.onStartTimeChanged(startTimeInMs)

    /** The event's video changed: the player loads it. */
    fun onVideoChanged(video: app.player.model.Video?) = viewModel.onVideoChanged(video)
}
