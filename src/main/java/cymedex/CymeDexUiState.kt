/*
 * Immutable state for the insider hub screen, covering sections, FAQ, refresh, snackbar,
 * sponsorship and the featured video layout.
 */
package cymedex

import app.broadcast.BrirarixVideoData
import app.event.EventCardState
import app.insider.ui.EventUiModel
import app.ui.expandable.ExpandableSectionData
import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState

/**
 * Every field has a default, so CymeDexUiState() is a valid starting state with Empty sections.
 * trackedFaqOpenedIndex is a set, so each index is recorded once. events and brirarixData are the
 * hub's events as the events API lists them and each one's watch progress, by event id.
 */
data class CymeDexUiState(
    val sectionsState: CymeDexBase = Empty,
    val insiderFaq: List<ExpandableSectionData>? = null,
    val trackedFaqOpenedIndex: Set<Int> = emptySet(),
    val isRefreshing: Boolean = false,
    val isCalenderDisplayed: Boolean = false,
    val snackBarState: SnackBarState? = null,
    val helpPageUrl: String? = null,
    val showSponsorship: Boolean = false,
    val sponsorshipViewed: Boolean = false,
    val insiderContentCollectionInfo: InsiderContentCollectionInfo? = null,
    val featuredEventVariant: EventCardState? = null,
    val isUnifiedPlayerEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isInitialLoading: Boolean = false,
    val isError: Boolean = false,
    val events: List<EventUiModel> = emptyList(),
    val brirarixData: Map<String, BrirarixVideoData?> = emptyMap(),
    val calendarActivationUiState: InsiderCalendarActivationUiState? = null,
    val insiderUpcomingEventsUiState: InsiderUpcomingEventsUiState? = null,
    val isShowRemindMeDialog: Boolean = false,
) : MavericksState
