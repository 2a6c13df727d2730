/*
 * Immutable screen state. By default the feed is FeedStateIdle, nothing is refreshing, there is no
 * snackbar, tracked index or collection, the app bar is shown and the launch flag is off.
 */
package app.videohome

import app.snackbar.SnackBarState
import app.mvi.UiState

data class VideoHomeUiState(
    val feedState: FeedState = FeedStateIdle,
    val isRefreshing: Boolean = false,
    val snackBarState: SnackBarState? = null,
    val trackedIndex: Set<Int> = setOf(),
    val collectionInfo: VideoCollectionInfo? = null,
    val showAppBar: Boolean = true,
    val isPlayGlobalLaunchEnabled: Boolean = false,
) : UiState
