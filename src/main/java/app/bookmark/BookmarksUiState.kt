/*
 * Holds the saved-articles screen's state as one immutable value, so every change is a copy with
 * some fields replaced.
 */
package app.bookmark

import androidx.paging.PagingData
import app.content.feed.ArticleTeaser
import app.snackbar.SnackBarState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The defaults describe the state before any load: both loading flags on, no items, an empty
 * paging flow, and no error, snackbar or paging error.
 */
data class BookmarksUiState(
    val items: List<ArticleTeaser> = emptyList(),
    val isInitialLoading: Boolean = true,
    val isLoading: Boolean = true,
    val error: BookmarkFailure = BookmarkFailure.None,
    val snackbarState: SnackBarState? = null,
    val endReached: Boolean = false,
    val page: Int = 0,
    val showTwibAudio: Boolean = false,
    val isRefreshing: Boolean = false,
    val pagingError: String? = null,
    val pagedBookmarksState: Flow<PagingData<ArticleTeaser>> = flowOf(PagingData.empty()),
    val showSyncNotification: Boolean = false,
    val showAccountCreationMessage: Boolean = false,
    val featureFlags: FeatureFlagsValue = FeatureFlagsValue(false, false)
)
