package app.video

import com.airbnb.mvrx.MavericksState
import app.playback4.PlaybackProgress
import app.player.model.Video
import playback.PlaybackSpeed

/**
 * State for the vertical video player screen.
 */
internal data class VerticalVideoPlayerUiState(
    val videos: List<Video> = emptyList(),
    val initPosition: Int = 0,
    val initialLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val isMuted: Boolean = false,
    val errorState: VerticalVideoPlayerErrorState? = null,
    val focusNext: Boolean = false,
    val activePosition: Int = -1,
    val progressStates: Map<Int, PlaybackProgress> = emptyMap(),
    val controllerEnabledStates: Map<Int, Boolean> = emptyMap(),
    val showSeekIndicatorStates: Map<Int, Boolean> = emptyMap(),
    val currentSpeed: PlaybackSpeed = PlaybackSpeed.SPEED_1X,
    val isSpeedControlEnabled: Boolean = false,
    val isShareEnabled: Boolean = false,
) : MavericksState

/** The same state under the name its view model and reducers use (the file's name). */
internal typealias VideoPlayerUiState = VerticalVideoPlayerUiState
