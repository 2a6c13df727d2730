/*
 * Immutable snapshot of what the home screen renders: collections, saved article ids, download
 * statuses, ads and their first placement, feature flags, snackbar and the delete-download
 * confirmation flag.
 */
package app.home

import app.ads.AdResponse
import app.collections.CollectionsState
import app.home.collection.HomeType
import app.mvi.UiState
import app.snackbar.SnackBarState as SnackbarState

/**
 * Only inlineAdView, footerAdView and snackBarState are nullable; every other field must always be
 * supplied.
 */
data class HomeUiState(
    val collectionsState: CollectionsState, val pageViewId: String, val savedArticleIds: Set<String>,
    val downloadStatuses: Map<String, String>, val inlineAdView: AdResponse?, val footerAdView: AdResponse?,
    val firstAdPlacementPosition: Int, val featureFlags: HomeFeatureFlags, val snackBarState: SnackbarState?,
    val isInsiderLive: Boolean, val homeType: HomeType, val showDeleteDownloadConfirmation: Boolean
) : UiState
