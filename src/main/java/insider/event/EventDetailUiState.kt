/*
 * Immutable screen state for the event detail view, implementing the Mavericks state interface
 * under the alias UiState; since every property is a val, changes are made by copying.
 */
package insider.event

import app.snackbar.SnackBarState
import com.airbnb.mvrx.MavericksState as UiState
import app.ui.expandable.ExpandableSectionData
import gifting.GiftingSheetContent

/**
 * Every property has a default, so a no-argument call gives the starting state, with eventState at
 * InitialEventState and backActionType at CLOSE.
 */
data class EventDetailUiState(
    val eventId: String? = null,
    val eventSlug: String? = null,
    val eventPosition: Int? = null,
    val eventCollectionPosition: Int? = null,
    val eventCollectionType: String? = null,
    val eventState: EventDetailMarker = InitialEventState,
    val isRefreshing: Boolean = false,
    val snackbarState: SnackBarState? = null,
    val insiderFaq: List<ExpandableSectionData>? = null,
    val trackedFaqOpenedIndex: Set<Int> = emptySet(),
    val qna: QnaEvent? = null,
    val helpPageUrl: String? = null,
    val showSponsorship: Boolean = false,
    val sponsorshipViewed: Boolean = false,
    val isShareEnabled: Boolean = false,
    val isGiftEnabled: Boolean = false,
    val queryParams: Map<String, String> = emptyMap(),
    val backActionType: BackActionType = BackActionType.CLOSE,
    val giftingSheetData: GiftingSheetContent? = null,
) : UiState
