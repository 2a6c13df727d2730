/*
 * Builds the bookmarks screen for one tab by reading bookmark state and audio player state,
 * deriving the screen's UI state, and passing view model callbacks to BookmarkScreen. Player state
 * supplies the current track id and a resolved playback status. Bookmark state supplies both a
 * paged flow and an already loaded list. Two effects report the paged item count and ask for more
 * bookmarks when scrolling reaches the end.
 */
package app.bookmark.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.audio.resolvePlayerStatus
import app.bookmarks.BookmarksViewModel
import app.player.ui2.AudioPlayerState
import app.player.ui2.AudioPlayerViewModel
import com.airbnb.mvrx.compose.activityViewModel
import com.airbnb.mvrx.compose.collectAsState

@Composable
fun BookmarkScreenRoute(
    selectedTab: Int,
    modifier: Modifier = Modifier,
    showTopLabel: Boolean = true,
    useScaffold: Boolean = true,
    listState: LazyListState = rememberLazyListState(),
    viewModel: BookmarksViewModel = hiltViewModel(),
    playerViewModel: AudioPlayerViewModel = activityViewModel(),
) {
    val isBrasaLixHidden by playerViewModel.collectAsState(AudioPlayerState::isBrasaLixHidden)
    val trackState by playerViewModel.collectAsState(AudioPlayerState::trackState)
    // With no current track the id falls back to an empty string.
    val trackId = trackState?.track?.id ?: ""
    val playerStatus = resolvePlayerStatus(
        playerViewModel.collectAsState(AudioPlayerState::playerState).value,
        trackId,
        isBrasaLixHidden,
    )

    val bookmarkViewState by viewModel.viewState.collectAsState()

    val bookmarks = bookmarkViewState.pagedBookmarks.collectAsLazyPagingItems()

    val bookmarkScreenUiState = getBookmarkScreenUiState(
        viewState = bookmarkViewState,
        pagedBookmarks = bookmarks,
        showTopLabel = showTopLabel,
        useScaffold = useScaffold,
    )

    val onRefresh: () -> Unit = { viewModel.refresh() }

    // Runs on first composition and again whenever the paged item count changes, reporting the new
    // count.
    LaunchedEffect(bookmarks.itemCount) {
        viewModel.onBookmarkCountChanged(bookmarks.itemCount)
    }

    // Becomes true once the last loaded bookmark is visible in the list
    val shouldLoadMore = remember {
        derivedStateOf {
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // With 20 loaded bookmarks, a last visible index of 19 gives 19 >= 19, which is true;
            // with none loaded the bound is -1, so the check is true even for an empty list.
            lastVisibleIndex >= bookmarkViewState.bookmarks.size - 1
        }
    }

    // Keyed on the flag, so loadMore runs once each time the flag turns true rather than on every
    // scroll frame.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            viewModel.loadMore()
        }
    }

    BookmarkScreen(
        selectedTab,
        bookmarkViewState,
        viewModel::onBookmarkClick,
        viewModel::onChapterPositionClick,
        viewModel::onDeleteClick,
        bookmarkScreenUiState,
        listState,
        trackId,
        playerStatus,
        bookmarks,
        viewModel::onRetryClick,
        viewModel::onLoadMoreClick,
        viewModel::onBookmarkPlayerClick,
        onRefresh,
        viewModel::onBookmarkAdClick,
        modifier,
    )
}
