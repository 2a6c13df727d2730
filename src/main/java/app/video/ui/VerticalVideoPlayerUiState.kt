/*
 * Holds one immutable snapshot of the vertical video player screen, with progress, controller and
 * seek-indicator maps keyed by Int item position.
 */
package app.video.ui

import app.playback4.PlaybackProgress
import com.airbnb.mvrx.MavericksState
import playback.PlaybackSpeed
import app.video.VideoItemState

/**
 * Every field has a default, so a bare instance has no videos, no active item (activePosition -1),
 * 1x speed and every flag false.
 */
data class VerticalVideoPlayerUiState(
    val videos: List<VideoItemState> = emptyList(),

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

    /** The view model's load failure, if the playlist could not be loaded. */
    val error: Exception? = null,
    /** The playlist came from a collection or deep link (not from a list of ids). */
    val isVideoListLoaded: Boolean = false,
    /** Every playable video of the list has an id. */
    val allHaveIds: Boolean = false,
    /** The user drags the scrub bar. */
    val isSeeking: Boolean = false,
) : MavericksState
