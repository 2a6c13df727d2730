/*
 * Immutable screen state for the podcast detail page. It holds the header, error, loading and
 * refresh flags, header colour, dialog visibility, saved article ids and sponsorship data. The
 * secondary constructor builds a starting state from only the header, the loading flag and the
 * colour.
 */
package app.navigation4

import app.broadcast.Sponsorship
import app.mvi.UiState
import app.podcasts.ui2.SnackbarMessage
import app.podcast.PodcastDetailHeaderColor
import app.podcastheader.PodcastHeader
import app.sponsorship.SponsorshipAdTarget
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class PodcastDetailUIState(
    val podcastHeader: PodcastHeader?,
    val errorUiType: UiStateHolder?,
    val isRefreshing: Boolean,
    val isInitialLoading: Boolean,
    val headerColor: PodcastDetailHeaderColor,
    val showListenedTicks: Boolean,
    val showDeleteDownloadDialog: Boolean,
    val defaultSeasonTabIndex: Int,
    val isUnifiedShowPageEnabled: Boolean,
    val isInsiderTheme: Boolean,
    val savedArticleIds: ImmutableList<String>,
    val sponsorship: Sponsorship?,
    val showBrand: String?,
    val sponsorshipAdTarget: SponsorshipAdTarget?,
    val navigationInfo: ShowNavigationInfo? = null,
    val showPermissionRationale: Boolean = false,
    /** A message the screen shows once in its snackbar. */
    val snackbarMessage: SnackbarMessage? = null,
    /** The header's expanded (wide) form and the screen's compact layout. */
    val showTopSpacing: Boolean = false,
    val isCompact: Boolean = false,
) : UiState {
    /**
     * Starting state: no error, not refreshing, listened ticks shown, delete dialog hidden, no
     * saved article ids, and no sponsorship, brand or ad target. The season tab index defaults to
     * 0, and the unified-page and insider flags default to false.
     */
    constructor(
        podcastHeader: PodcastHeader?,
        isInitialLoading: Boolean,
        headerColor: PodcastDetailHeaderColor,
        defaultSeasonTabIndex: Int = 0,
        isUnifiedShowPageEnabled: Boolean = false,
        isInsiderTheme: Boolean = false
    ) : this(
        podcastHeader = podcastHeader,
        errorUiType = null,
        isRefreshing = false,
        isInitialLoading = isInitialLoading,
        headerColor = headerColor,
        showListenedTicks = true,
        showDeleteDownloadDialog = false,
        defaultSeasonTabIndex = defaultSeasonTabIndex,
        isUnifiedShowPageEnabled = isUnifiedShowPageEnabled,
        savedArticleIds = persistentListOf(),
        sponsorship = null,
        isInsiderTheme = isInsiderTheme,
        showBrand = null,
        sponsorshipAdTarget = null
    )
}
