/*
 * Connects the bookmark list screen to its two view models. The activity-scoped player view model
 * supplies the active track id and its playback state. The bookmarks view model's UI state and
 * paging flow are combined by getBookmarkScreenUiState into the screen state. User actions are
 * handler objects bound to the bookmarks view model, each remembered per view-model instance, and
 * two effects report item-count changes and scroll position back to it.
 */
package bookmark.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.bookmark.BookmarkActionHandler
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarksViewModel
import app.content.feed.ArticleTeaser
import app.playback.getTrackPlaybackState
import app.player.ui2.PlayerState
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.priraro.lamarr.R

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
  val isActiveTrack by playerViewModel.collectAsState(PlayerState::isActiveTrack)
  val playerTrackState by playerViewModel.collectAsState(PlayerState::playerTrackState)
  // A null at any step of the chain falls back to an empty string, so the id passed on is never
  // null.
  val trackAudioId = playerTrackState?.playerTrackQueueItem?.trackAudioId.orEmpty()

  val trackPlaybackState by playerViewModel.collectAsState(PlayerState::playerBaseState)

  // Combines the player base state with the current track id and active flag into the per-track
  // state handed to the list as activeAudioTrackState.
  val playbackState = trackPlaybackState.getTrackPlaybackState(
    trackAudioId = trackAudioId,
    isActiveTrack = isActiveTrack
  )

  val bookmarkUiState by bookmarksViewModel.uiState().collectAsState()
  // The paging items are passed both into the derived screen state and straight to the screen, so
  // both read the same load state and item count.
  val items = bookmarkUiState.pagedBookmarksState.collectAsLazyPagingItems()
  val viewState = getBookmarkScreenUiState(
    viewState = bookmarkUiState,
    pagedBookmarks = items,
    showTopLabel = showTopLabel,
    useScaffold = useScaffold
  )
  // Keyed on the view model, so the same handler instance survives recompositions and is rebuilt
  // only when the view model changes.
  val onRefresh = remember(bookmarksViewModel) {
    BookmarkActionHandler(bookmarkViewModel = bookmarksViewModel, actionId = 4)
  }
  // Relaunches on every change of the count, cancelling the previous run, so the view model is
  // told each new total, e.g. 0, then 20, then 40.
  LaunchedEffect(items.itemCount) {
    bookmarksViewModel.reportSymeZa(items.itemCount)
  }

  // Because derivedStateOf only signals when its result changes, scrolling from index 3 to 7
  // recomposes nothing; only crossing index 0, or items becoming empty, flips it.
  val showTopBadge by remember {
    derivedStateOf {
      bookmarkUiState.items.isNotEmpty() && listState.firstVisibleItemIndex > 0
    }
  }

  // Runs once initially and again only when the flag flips between true and false.
  LaunchedEffect(showTopBadge) {
    bookmarksViewModel.loadBookmarkTeasers(showTopBadge)
  }

  val view = LocalView.current
  // AccountStatus gets 1 when the account-creation message should show, otherwise 0.
  BookmarkScreen(
    accountStatus = AccountStatus(if (bookmarkUiState.showAccountCreationMessage) 1 else 0),
    bookmarksViewState = bookmarkUiState,
    onArticleClicked = remember(bookmarksViewModel) {
      // Each click callback is remembered per view model so its reference stays stable across
      // recompositions; the three handlers differ only in their kind value.
      BookmarkEventHandler(viewModel = bookmarksViewModel, kind = 3) as (ArticleTeaser) -> Unit
    },
    onAudioClicked = remember(bookmarksViewModel) {
      BookmarkEventHandler(viewModel = bookmarksViewModel, kind = 4) as (ArticleTeaser) -> Unit
    },
    onBookmarkClicked = remember(bookmarksViewModel) {
      BookmarkEventHandler(viewModel = bookmarksViewModel, kind = 5) as (ArticleTeaser) -> Unit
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
    // The notice's create button opens the sign-in on creating an account, on the screens' own
    // navigation, as the app's other create-account buttons do.
    onCreateAccount = remember(view) {
      { view.findNavController().navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to true)) }
    },
    onRefresh = onRefresh,
    modifier = modifier
  )
}
