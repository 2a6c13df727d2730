/*
 * Immutable state snapshot for the podcasts screen. With the defaults, no dialog is shown, nothing
 * is refreshing, and there is no featured or continue-listening data.
 */
package app.navigation4

import app.mvi.UiState
import app.util4.AppUtils
import app.podcast.ui.FeaturedPodcastUiModel as FeaturedPodcast
import app.podcastlist.CollectionLink

data class PodcastUIState(
    val podcastsState: AppUtils,
    val featuredPodcast: FeaturedPodcast? = null,
    val refreshingState: Boolean = false,
    val showDeleteDownloadDialog: Boolean = false,
    val continueListeningEpisodes: List<Any?>? = null,
    val isNewContinueListeningUiEnabled: Boolean = false,
    val isLegacyAllShowsPortfolioEnabled : Boolean = false,
    val showListPortfolio: CollectionLink? = null,
    val selectedShowListFilterId: String? = null,
) : UiState
