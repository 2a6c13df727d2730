package homeui

import app.feed.Generic
import app.feed.LoadingState
import app.feed.NetworkState
import app.feed.list.CollectionsSuccess
import app.feed.list.HomeFeatureFlags
import app.feed.list.HomeUiState
import app.home.collection.HomeType

/**
 * The home's state as the first commit's home screen (app.home3.HomeScreen) takes it: loading,
 * offline, the failed load's message, or the home's collections (its ad slots among them, each
 * with the ads SDK's answer). Nothing in the build saves, downloads or marks articles for the
 * home, places its inline or footer ads or shows its snackbar: those parts stay empty, and its
 * feature flags are off (an ad slot shows its own answer, not the second generation's slot) but
 * Insider's ([insiderEnabled], the remote config's switch: its featured event's calendar button,
 * the bar's Insider button).
 */
fun HomeState.toHomeUiState(insiderEnabled: Boolean = false): HomeUiState = HomeUiState(
    collectionsState = when (this) {
        is HomeLoading -> LoadingState.INSTANCE
        is HomeError -> if (noInternet) NetworkState.INSTANCE else Generic(message)
        is HomeContent -> CollectionsSuccess(collections)
    },
    savedArticleIds = emptySet(),
    downloadStatuses = emptyMap(),
    inlineAdView = null,
    footerAdView = null,
    firstAdPlacementPosition = -1,
    featureFlags = HomeFeatureFlags(false, insiderEnabled, false, false, false, false, false, false, false, null, false, false, false, false, false, false),
    snackbarMessage = null,
    isInsiderLive = false,
    homeType = HomeType.MOBILE,
    showDeleteDownloadConfirmation = false,
)
