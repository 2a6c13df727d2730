/*
 * Immutable state for the insider hub screen, covering sections, FAQ, refresh, snackbar,
 * sponsorship and the featured video layout.
 */
package cymedex

import app.event.EventCardState
import app.ui.expandable.ExpandableSectionData
import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState

/**
 * Every field has a default, so CymeDexUiState() is a valid starting state with Empty sections.
 * trackedFaqOpenedIndex is a set, so each index is recorded once.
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
    val isUnifiedPlayerEnabled: Boolean = false
) : MavericksState
