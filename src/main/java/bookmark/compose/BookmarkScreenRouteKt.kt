package bookmark.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.bookmark.ArticleTeaserClicked
import app.bookmark.AudioClicked
import app.bookmark.BookmarkActionHandler
import app.bookmark.BookmarkClicked
import app.bookmark.BookmarksViewModel
import app.bookmark.CacheShownPagedBookmarks
import app.content.feed.ArticleTeaser
import app.player.ui2.PlayerState
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel

@Composable
fun BookmarkScreenRoute(
  index: WindowWidthSizeClass,
  modifier: Modifier = Modifier,
  showTopLabel: Boolean = true,
  useScaffold: Boolean = true,
  listState: LazyListState = rememberLazyListState(),
  bookmarksViewModel: BookmarksViewModel = hiltViewModel(),
  playerViewModel: PlayerViewModel = mavericksActivityViewModel(),
) {
  val isActiveTrack by playerViewModel.collectAsState(PlayerState::isPlaying)
  val playerTrackState by playerViewModel.collectAsState(PlayerState::activeItem)
  // With no queue item the id falls back to an empty string, so it is never null from here on.
  val trackAudioId = playerTrackState?.queueItem?.trackId.orEmpty()

  // The active track's state for its card: 0 with none, 1 while it plays, 2 while it is paused.
  val playbackState = if (trackAudioId.isEmpty()) 0 else if (isActiveTrack) 1 else 2

  val bookmarkUiState by bookmarksViewModel.state.collectAsState()
  val items = bookmarkUiState.pagedBookmarksState.collectAsLazyPagingItems()
  val viewState = getBookmarkScreenUiState(
    viewState = bookmarkUiState,
    pagedBookmarks = items,
    showTopLabel = showTopLabel,
    useScaffold = useScaffold
  )
  // Keyed on the view model, so recompositions reuse the same handler instance unless the view
  // model changes.
  val onRefresh = remember(bookmarksViewModel) {
    BookmarkActionHandler(bookmarkViewModel = bookmarksViewModel, actionId = 4)
  }
  // Runs on first composition and again whenever the paged item count changes, so every new count,
  // including zero, hands the shown teasers to the view model.
  LaunchedEffect(items.itemCount) {
    bookmarksViewModel.handleAction(CacheShownPagedBookmarks(items.itemSnapshotList.items))
  }

  BookmarkScreen(
    accountStatus = AccountStatus(if (bookmarkUiState.showAccountCreationMessage) 1 else 0),
    bookmarksViewState = bookmarkUiState,
    onArticleClicked = remember(bookmarksViewModel) {
      { teaser: ArticleTeaser -> bookmarksViewModel.handleAction(ArticleTeaserClicked(teaser)) }
    },
    onAudioClicked = remember(bookmarksViewModel) {
      { teaser: ArticleTeaser -> bookmarksViewModel.handleAction(AudioClicked(teaser)) }
    },
    onBookmarkClicked = remember(bookmarksViewModel) {
      { teaser: ArticleTeaser -> bookmarksViewModel.handleAction(BookmarkClicked(teaser)) }
    },
    bookmarkScreenUiState = viewState,
    scrollState = listState,
    activeAudioTrackId = trackAudioId,
    activeAudioTrackState = playbackState,
    pagedBookmarks = items,
    onDismissBookmarkSync = remember(bookmarksViewModel) {
      BookmarkActionHandler(bookmarkViewModel = bookmarksViewModel, actionId = 5)
    },
    onDismissCreateAccount = remember(bookmarksViewModel) {
      BookmarkActionHandler(bookmarkViewModel = bookmarksViewModel, actionId = 6)
    },
    onCreateAccount = remember(bookmarksViewModel) {
      BookmarkActionHandler(bookmarkViewModel = bookmarksViewModel, actionId = 7)
    },
    onRefresh = onRefresh,
    modifier = modifier
  )
}
