/*
 * Immutable UI state snapshot for the podcasts screen, where only podcastsState has no default and
 * changes are made through copy.
 */
package app.navigation2

import app.common.AppHelpers
import app.mvi.UiState
import app.podcast.ui.FeaturedPodcastUiModel
import ui.model.ShowListUiModel

/**
 * Nullable fields default to null and flags to false, so a fresh state starts with every feature
 * off.
 */
data class PodcastUIState(
    val podcastsState: AppHelpers,
    val featuredPodcast: FeaturedPodcastUiModel? = null,
    val refreshingState: Boolean = false,
    val showDeleteDownloadDialog: Boolean = false,
    val continueListeningEpisodes: List<*>? = null,
    val isNewContinueListeningUiEnabled: Boolean = false,
    val isLegacyAllShowsPortfolioEnabled: Boolean = false,
    val showListPortfolio: ShowListUiModel? = null,
    val selectedShowListFilterId: String? = null,
) : UiState
