/*
 * Builds the rows of the bookmark lazy list from state and callbacks captured when it is
 * constructed. invoke always adds a header first, then chooses rows by uiState.contentState.
 * Error, loading and empty states each get a single item. Paged and list states get the account
 * and sync banners, then one row per bookmark. Paged rows come from LazyPagingItems and end with a
 * footer; list rows come from bookmarksState.bookmarks.
 */
package app.bookmark.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import app.bookmarks.BookmarkItem
import app.bookmarks.BookmarkUiState

/**
 * Being a (LazyListScope) -> Unit, an instance can be passed as lazy list content; all inputs are
 * fixed at construction, so new state needs a new instance.
 */
class BookmarkListContent(
    val uiState: BookmarkScreenUiState,
    val pagedBookmarks: LazyPagingItems<BookmarkItem>,
    val isAudioPlaying: Boolean,
    val bookmarksState: BookmarkUiState,
    val activeAudioTrackId: String,
    val layoutWidthDp: Int,
    val onArticleClicked: (String) -> Unit,
    val onAudioClicked: (String) -> Unit,
    val onBookmarkClicked: (Boolean) -> Unit,
    val onCreateAccount: () -> Unit,
    val onDismissCreateAccount: () -> Unit,
    val dismissSyncNotificationAction: () -> Unit,
    val contentPadding: Int,
    val onRetryClicked: () -> Unit,
    val paddingValues: PaddingValues,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        p1.item { BookmarksHeader(uiState) }
        when (uiState.contentState) {
            is BookmarkErrorState -> {
                p1.item { BookmarkError(uiState, onRetryClicked, paddingValues) }
            }

            is BookmarkLoadingState -> {
                p1.item { BookmarksLoading(paddingValues) }
            }

            is BookmarkEmptyState -> {
                p1.item { BookmarksEmpty(paddingValues) }
            }

            is BookmarkPagedState -> {
                val audioAvailable = bookmarksState.audio.isAvailable
                val showCreateAccount = bookmarksState.showCreateAccount
                val showSyncNotification = bookmarksState.showSyncNotification
                // Banners sit before the rows in both list branches and read their flags from
                // bookmarksState, not uiState.
                p1.createAccountAndSyncItems(
                    showSyncNotification,
                    dismissSyncNotificationAction,
                    showCreateAccount,
                    onCreateAccount,
                    onDismissCreateAccount,
                )
                // Keys use peek, so computing them does not trigger page loads. A row whose item
                // is still a null placeholder is keyed by its index: unloaded row 3 keys as 3,
                // then as its id once loaded, so it counts as a new item.
                p1.items(
                    count = pagedBookmarks.itemCount,
                    key = { index -> pagedBookmarks.peek(index)?.id ?: index },
                ) { index ->
                    PagedBookmarkItem(
                        pagedBookmarks,
                        isAudioPlaying,
                        audioAvailable,
                        activeAudioTrackId,
                        layoutWidthDp,
                        onArticleClicked,
                        onAudioClicked,
                        onBookmarkClicked,
                        index,
                    )
                }
                // A fixed key keeps the footer's identity stable as the row count changes; only
                // the paged branch has a footer.
                p1.item(key = "bookmark-footer") { BookmarksFooter(pagedBookmarks) }
            }

            is BookmarkListState -> {
                val bookmarks = bookmarksState.bookmarks
                val isOffline = bookmarksState.isOffline
                val audioAvailable = bookmarksState.audio.isAvailable
                val isEditing = bookmarksState.isEditing
                val showCreateAccount = bookmarksState.showCreateAccount
                val showSyncNotification = bookmarksState.showSyncNotification
                p1.createAccountAndSyncItems(
                    showSyncNotification,
                    dismissSyncNotificationAction,
                    showCreateAccount,
                    onCreateAccount,
                    onDismissCreateAccount,
                )
                // Keys are bookmark ids, so ids must be unique, since lazy lists reject duplicate
                // keys. Unlike paged rows, these rows receive the editing and offline flags and
                // the content padding.
                p1.items(
                    count = bookmarks.size,
                    key = { index -> bookmarks[index].id },
                ) { index ->
                    BookmarkListItem(
                        bookmarks,
                        isEditing,
                        activeAudioTrackId,
                        layoutWidthDp,
                        audioAvailable,
                        contentPadding,
                        onArticleClicked,
                        onAudioClicked,
                        onBookmarkClicked,
                        isOffline,
                        index,
                    )
                }
            }
        }
    }
}
