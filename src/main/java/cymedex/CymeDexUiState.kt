/*
 * Immutable state for the insider hub screen, covering sections, FAQ, refresh, snackbar,
 * sponsorship and the featured video layout.
 */
package cymedex

import app.broadcast.VideoLayoutOptions
import app.ui.expandable.ExpandableSectionData
import snackbar.SnackbarState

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
    val snackBarState: SnackbarState? = null,
    val helpPageUrl: String? = null,
    val showSponsorship: Boolean = false,
    val sponsorshipViewed: Boolean = false,
    val insiderContentCollectionInfo: InsiderContentCollectionInfo? = null,
    val featuredEventVariant: VideoLayoutOptions? = null,
    val isUnifiedPlayerEnabled: Boolean = false
) : vy.p
