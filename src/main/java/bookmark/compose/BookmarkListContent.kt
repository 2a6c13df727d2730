/*
 * Builds the rows of a lazy bookmark list, and is applied to a LazyListScope as a plain function.
 * Each call adds a header row first and then branches on the type of state.source. A placeholder,
 * error or empty source adds one status row. A paged or list source adds the sync and account rows
 * through addBookmarkItems and then one row per bookmark. The paged branch reads its rows from
 * pagedBookmarks and ends with a footer, while the list branch reads uiState.bookmarks and adds no
 * footer.
 */
package bookmark.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope

import app.bookmark.BookmarksUiState
import app.paging.ComposableContent

/**
 * Every input is a private val fixed at construction. New UI state or callbacks therefore take
 * effect only through a new instance passed to the list.
 */
class BookmarkListContent(
    private val state: ItemsSource,
    private val pagedBookmarks: ComposableContent,
    private val isSignedIn: Boolean,
    private val uiState: BookmarksUiState,
    private val activeAudioTrackId: String,
    private val contentMode: Int,
    private val onArticleClicked: (Any) -> Unit,
    private val onAudioClicked: (Any) -> Unit,
    private val onBookmarkClicked: (PlaybackArtifact) -> Unit,
    private val onCreateAccount: () -> Unit,
    private val onDismissCreateAccount: () -> Unit,
    private val dismissSyncNotificationAction: () -> Unit,
    private val spacing: Int,
    private val onRetry: () -> Unit,
    private val paddingValues: PaddingValues,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // This header row is added before the branch, so it is present in every case, including
        // loading, error and empty.
        scope.item { bookmarksHeader(state) }
        when (state.source) {
            is DispatchPlaceholder -> scope.item { bookmarksLoading(state, onRetry, paddingValues) }
            is DispatchErrorSource -> scope.item { bookmarksError(paddingValues) }
            is DispatchEmptySource -> scope.item { bookmarksEmpty(paddingValues) }
            is DispatchPagedSource -> {
                // The UI state flags are read once here, before the item lambdas are built. Every
                // row of this pass then sees the same values.
                val isAudioPlaying = uiState.audioState.isPlaying
                val showAccountCreationMessage = uiState.showAccountCreationMessage
                val showSyncNotification = uiState.showSyncNotification
                scope.addBookmarkItems(
                    showSyncNotification = showSyncNotification,
                    dismissSyncNotificationAction = dismissSyncNotificationAction,
                    showAccountCreationMessage = showAccountCreationMessage,
                    onCreateAccount = onCreateAccount,
                    onDismissCreateAccount = onDismissCreateAccount
                )
                val paged = pagedBookmarks
                val count = paged.count()
                // The key falls back to the index when peek returns null. For example, an unloaded
                // row at index 5 gets key 5 until its bookmark is available, and then its key
                // becomes that bookmark's id.
                scope.items(count = count, key = { index -> paged.peek(index)?.id ?: index }) { index ->
                    bookmarkPagedItem(
                        bookmarks = paged,
                        index = index,
                        isSignedIn = isSignedIn,
                        isAudioPlaying = isAudioPlaying,
                        activeAudioTrackId = activeAudioTrackId,
                        contentMode = contentMode,
                        onArticleClicked = onArticleClicked,
                        onAudioClicked = onAudioClicked,
                        onBookmarkClicked = onBookmarkClicked
                    )
                }
                // The fixed string key lets the footer keep its identity while the row count above
                // it changes as pages load.
                scope.item(key = "bookmark-footer") { bookmarksFooter(paged) }
            }
            is DispatchListSource -> {
                // This branch takes its rows from uiState.bookmarks instead of pagedBookmarks. The
                // key uses each bookmark's id, so ids must be distinct within the list, because
                // lazy list keys must be unique.
                val bookmarks = uiState.bookmarks
                val hasMoreItems = uiState.hasMoreItems
                val isAudioPlaying = uiState.audioState.isPlaying
                val isRefreshing = uiState.isRefreshing
                val showAccountCreationMessage = uiState.showAccountCreationMessage
                val showSyncNotification = uiState.showSyncNotification
                scope.addBookmarkItems(
                    showSyncNotification = showSyncNotification,
                    dismissSyncNotificationAction = dismissSyncNotificationAction,
                    showAccountCreationMessage = showAccountCreationMessage,
                    onCreateAccount = onCreateAccount,
                    onDismissCreateAccount = onDismissCreateAccount
                )
                // Unlike the paged rows, each list row also gets spacing, isRefreshing and
                // hasMoreItems, which describe the whole list.
                scope.items(count = bookmarks.size, key = { index -> bookmarks[index].id }) { index ->
                    bookmarkListItem(
                        bookmarks = bookmarks,
                        index = index,
                        isRefreshing = isRefreshing,
                        activeAudioTrackId = activeAudioTrackId,
                        contentMode = contentMode,
                        isAudioPlaying = isAudioPlaying,
                        spacing = spacing,
                        onArticleClicked = onArticleClicked,
                        onAudioClicked = onAudioClicked,
                        onBookmarkClicked = onBookmarkClicked,
                        hasMoreItems = hasMoreItems
                    )
                }
            }
        }
    }
}
