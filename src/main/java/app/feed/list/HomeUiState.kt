package app.feed.list

import app.ads.AdResponse
import app.cache2.CollectionsState
import app.home.collection.HomeType
import app.mvi.UiState
import app.snackbar.SnackBarState

/**
 * Immutable state the home screen renders; every change produces a new copy of all fields.
 */
data class HomeUiState(
    val collectionsState: CollectionsState,
    val savedArticleIds: Set<String>,
    val downloadStatuses: Map<String, DownloadStatus>,
    val inlineAdView: AdResponse?,
    val footerAdView: AdResponse?,
    val firstAdPlacementPosition: Int,
    val featureFlags: HomeFeatureFlags,
    val snackBarState: SnackBarState?,
    val isInsiderLive: Boolean,
    val homeType: HomeType,
    val showDeleteDownloadConfirmation: Boolean,
) : UiState
