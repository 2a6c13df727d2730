/*
 * Chooses which bookmark screen state to show, using the view state in local mode and the paging
 * load states otherwise. Refreshing and emptiness are worked out separately for each mode. A fixed
 * priority then picks one state: error, loading, empty, then local or paged content.
 */
package app.bookmark.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.bookmarks.BookmarkErrorKind
import app.bookmarks.BookmarksViewState
import app.bookmarks.BookmarkUiState

@Composable
fun getBookmarkScreenUiState(
    viewState: BookmarksViewState,
    pagedBookmarks: LazyPagingItems<*>,
    showTopLabel: Boolean,
    useScaffold: Boolean = true,
): BookmarkScreenUiState {
    val localMode = viewState.localMode
    val isUpdating = viewState.isUpdating
    val bookmarks = viewState.bookmarks
    val isLoading = viewState.isLoading

    // Local mode counts as refreshing only while it is loading with nothing shown yet. Paged mode
    // follows the remote mediator's refresh state, which is false when there is no mediator.
    val isRefreshing = if (localMode.isEnabled) {
        isLoading && bookmarks.isEmpty()
    } else {
        (pagedBookmarks.loadState.mediator?.refresh == LoadState.Loading)
    }

    val itemCount = pagedBookmarks.itemCount
    val prependLoadState = pagedBookmarks.loadState.source.prepend
    // Paged mode counts as empty only after the source reports nothing left to prepend, so a zero
    // count in the middle of loading is not treated as empty.
    val isEmpty: Boolean = remember(itemCount, prependLoadState, bookmarks, isUpdating, isLoading, viewState.isSyncing, localMode.isEnabled) {
        if (localMode.isEnabled) {
            !isUpdating && !isLoading && !viewState.isSyncing && bookmarks.isEmpty()
        } else {
            pagedBookmarks.itemCount == 0 && pagedBookmarks.loadState.source.prepend.endOfPaginationReached
        }
    }

    val error = viewState.error
    // Order matters: an error hides a refresh, and a refresh hides an empty list.
    val bookmarkUiState: BookmarkUiState = if (error != BookmarkErrorKind.None) {
        BookmarkErrorState(error)
    } else if (isRefreshing) {
        BookmarksLoading
    } else if (isEmpty) {
        BookmarksEmpty
    } else if (localMode.isEnabled) {
        BookmarksLocalContent
    } else {
        BookmarksPagedContent
    }

    return BookmarkScreenUiState(bookmarkUiState, showTopLabel, useScaffold)
}
