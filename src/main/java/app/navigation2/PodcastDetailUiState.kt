/*
 * Immutable state for the podcast detail screen, changed by reducers through copy. Only
 * headerColor has no default, so every construction must supply it.
 */
package app.navigation2

import app.carousel.CarouselCollectionItems
import app.carousel.impl.CarouselItemsDefaults
import podcast.PodcastDetailHeaderColor
import app.mvi.UiState
import app.podcast.ui.PodcastDetailsUiModel

data class PodcastDetailUIState(
    val podcastHeader: PodcastDetailsUiModel? = null,
    val errorUiType: ReaderState? = null,
    val isRefreshing: Boolean = false,
    val isInitialLoading: Boolean = false,
    val headerColor: PodcastDetailHeaderColor,
    val showListenedTicks: Boolean = true,
    val showDeleteDownloadDialog: Boolean = false,
    val defaultSeasonTabIndex: Int = 0,
    val isUnifiedShowPageEnabled: Boolean = false,
    val savedArticleIds: CarouselCollectionItems = CarouselItemsDefaults.EMPTY,
) : UiState
