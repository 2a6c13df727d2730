/*
 * Immutable Mavericks state for the video player debug screen. It holds the load state, calendar
 * visibility, live event snapshots, and playback and rotation flags.
 */
package app.player.debug

import app.event.EventLiveState
import app.videodebug.ScreenStateLoading
import app.videodebug.VideoPlayerScreenState
import com.airbnb.mvrx.MavericksState as UiState
data class VideoPlayerDebugUiState(
    val videoDebugState: VideoPlayerScreenState = ScreenStateLoading,
    val hasActiveCompactAudioPlayer: Boolean = false,
    val isCalenderDisplayed: Boolean = false,
    val latestSnapshotList: List<EventLiveState> = emptyList(),
    val isPlaying: Boolean = false,
    val isFreeRotationEnabled: Boolean = false,
) : UiState
