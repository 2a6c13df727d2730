package app.player.debug

import app.event.EventLiveState
import com.airbnb.mvrx.MavericksState as UiState
/**
 * The defaults are the state before any load: calendar hidden and no snapshots.
 */
data class VideoPlayerDebugUiState(
    val videoDebugState: CarouselCollectionItems = CarouselCollectionItems.CardImageStyle,
    val hasActiveCompactAudioPlayer: Boolean = false,
    val isCalenderDisplayed: Boolean = false,
    val latestSnapshotList: List<EventLiveState> = emptyList()
) : UiState
