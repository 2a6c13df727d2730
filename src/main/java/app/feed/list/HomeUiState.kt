package app.feed.list

import app.ads.AdResponse
import app.collections.CollectionsState
import app.home.collection.HomeType
import app.mvi.UiState
import app.snackbar.SnackBarState
import app.task2.DownloadRequestStatus
import app.task2.EditionType

/**
 * Immutable state the home screen renders; every change produces a new copy of all fields.
 */
data class HomeUiState(
    val collectionsState: CollectionsState,
    val savedArticleIds: Set<String>,
    val downloadStatuses: Map<EditionType, Map<String, DownloadRequestStatus>>,
    val inlineAdView: AdResponse?,
    val footerAdView: AdResponse?,
    val firstAdPlacementPosition: Int,
    val featureFlags: HomeFeatureFlags,
    val snackbarMessage: SnackBarState?,
    val isInsiderLive: Boolean,
    val homeType: HomeType,
    val showDeleteDownloadConfirmation: Boolean,
    /** Where an Insider item's dots menu was asked for (the home's host shows the menu there); null for none. */
    val dotsMenuPosition: androidx.compose.ui.geometry.Offset? = null,
) : UiState
