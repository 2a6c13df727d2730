/*
 * Holds one immutable Mavericks screen state: section data, FAQ entries plus the set of FAQ
 * indices already tracked as opened, the refresh, calendar and sponsorship flags, an optional
 * snackbar and help URL, and the featured event card.
 */
package app.insider2

import app.event.EventCardState
import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState as UiState
import app.ui.expandable.ExpandableSectionData

data class CymeDexUiState(
    val sectionsState: ScreenParams = GraphicsLayerWriter,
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
) : UiState
