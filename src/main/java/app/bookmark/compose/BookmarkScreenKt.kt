/*
 * Renders the saved-bookmarks tab as one pull-to-refresh lazy column whose body is chosen by the
 * content state in BookmarkScreenUiState: an error message with retry, an empty-state prompt, a
 * paged article list, or a loading shimmer. BookmarkScreen builds the modifier chain, places the
 * title header and optional sync and create-account cards through bookmarkHeaders, then adds the
 * body items. Paging load states from LazyPagingItems decide whether an append footer appears and
 * whether a refresh failure raises a retry snackbar. BookmarkSnackbars shares the snackbar host
 * state that the Scaffold displays, so its messages show inside this screen.
 */
package app.bookmark.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.bookmark.preview.BookmarkPreviewData
import app.bookmarks.BookmarkUiState
import app.bookmarks.BookmarksUiErrorState
import app.model.article.Article
import app.ui.compose.LiskovFenviRen
import app.ui.compose.MainScreenAppBar
import app.ui.error.ErrorMessageGeneric
import app.ui.error.ErrorMessageNoInternet
import app.ui.scroll.preventScrollingUpNestedScrollConnection
import app.ui.snackbar.LocalSnackbarHostState
import app.ui.snackbar.SnackbarProvider
import app.ui.snackbar.SnackbarState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.flowOf

/**
 * Shows the empty-bookmarks prompt with screen margins on the start, top and end only, so the
 * bottom stays flush with whatever follows.
 */
@Composable
public fun BookmarkEmptyState(modifier: Modifier = Modifier) {
  Column(modifier = modifier) {
    LiskovFenviRen(
      title = stringResource(R.string.bookmark_empty_title),
      description = stringResource(R.string.bookmark_empty_description),
      modifier = Modifier.padding(
        start = AppTheme.dimen.common.screenMargin,
        top = AppTheme.dimen.common.screenMargin,
        end = AppTheme.dimen.common.screenMargin
      ),
      imgRes = R.drawable.image_bookmark_empty
    )
  }
}

/**
 * Chooses the error message from the error kind. Network gets the no-internet message and every
 * other kind that equals Generic gets the generic one. Any other value leaves an empty padded
 * column. Both messages call onRetryClicked.
 */
@Composable
public fun BookmarkErrorState(
  bookmarksUiErrorState: BookmarksUiErrorState,
  onRetryClicked: () -> Unit,
  modifier: Modifier = Modifier
) {
  Column(modifier = modifier) {
    Column(
      modifier = Modifier.padding(
        start = AppTheme.dimen.common.screenMargin,
        top = AppTheme.dimen.common.screenMargin,
        end = AppTheme.dimen.common.screenMargin
      )
    ) {
      if (bookmarksUiErrorState == BookmarksUiErrorState.Network) {
        NoInternetErrorState(onRetry = { onRetryClicked() })
      } else if (bookmarksUiErrorState == BookmarksUiErrorState.Generic) {
        GenericErrorState(onRetry = { onRetryClicked() })
      }
    }
  }
}

/**
 * The EmptyBookmarksState content state is what makes the empty prompt appear. The preview items
 * are passed in but are never listed, because only LoadedBookmarksState reads pagedBookmarks.
 */
@Composable
private fun BookmarkPagingContentPreview_EmptyState() {
  val items = BookmarkPreviewData.items()
  val pagedBookmarks = flowOf(PagingData.from(items)).collectAsLazyPagingItems()
  LiskovTheme {
    SnackbarProvider {
      BookmarkScreen(
        0,
        BookmarkUiState(),
        {},
        {},
        {},
        BookmarkScreenUiState(EmptyBookmarksState, true, true),
        rememberLazyListState(),
        "id_2",
        0,
        pagedBookmarks,
        {},
        {},
        {},
        {},
        {}
      )
    }
  }
}

@Composable
private fun BookmarkPagingContentPreview_InitialLoading() {
  LiskovTheme {
    LoadingState()
  }
}

/**
 * All load states are NotLoading with end of pagination reached, so append is never Loading and
 * the preview list shows no LoadingFooter.
 */
@Composable
private fun BookmarkPagingContentPreview_Loaded() {
  val items = BookmarkPreviewData.items()
  val pagingSourceLoadStates = LoadStates(
    LoadState.NotLoading(true),
    LoadState.NotLoading(true),
    LoadState.NotLoading(true)
  )
  val mediatorLoadStates = LoadStates(
    LoadState.NotLoading(true),
    LoadState.NotLoading(true),
    LoadState.NotLoading(true)
  )
  val pagedBookmarks = flowOf(PagingData.from(items, pagingSourceLoadStates, mediatorLoadStates))
    .collectAsLazyPagingItems()
  LiskovTheme {
    SnackbarProvider {
      BookmarkScreen(
        0,
        BookmarkUiState(),
        {},
        {},
        {},
        BookmarkScreenUiState(LoadedBookmarksState, true, true),
        rememberLazyListState(),
        "id_2",
        0,
        pagedBookmarks,
        {},
        {},
        {},
        {},
        {}
      )
    }
  }
}

/**
 * The content state sets the body, pull-to-refresh behaviour, nested scrolling and the test tag.
 * bookmarksViewState supplies the refresh flag, the card flags and the snackbar. The modifier
 * passed in is applied both to the list chain and to the Scaffold.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun BookmarkScreen(
  tabIndex: Int,
  bookmarksViewState: BookmarkUiState,
  onArticleClicked: (Article) -> Unit,
  onAudioClicked: (Article) -> Unit,
  onBookmarkClicked: (Article) -> Unit,
  bookmarkScreenUiState: BookmarkScreenUiState,
  scrollState: LazyListState,
  activeAudioTrackId: String,
  layoutFlags: Int,
  pagedBookmarks: LazyPagingItems<Article>,
  onDismissBookmarkSync: () -> Unit,
  onDismissCreateAccount: () -> Unit,
  onCreateAccount: () -> Unit,
  onRefresh: () -> Unit,
  onRetryInitialLoad: () -> Unit,
  modifier: Modifier = Modifier
) {
  val snackbarHostState = LocalSnackbarHostState.current
  val contentState = bookmarkScreenUiState.bookmarkUiState
  // In the error state a pull retries the initial load instead of refreshing, so the gesture works
  // the same as the error message's retry button. The indicator spins while
  // bookmarksViewState.refreshing is true.
  val pullRefreshState =
    rememberPullRefreshState(
      refreshing = bookmarksViewState.refreshing,
      onRefresh = if (contentState is ErrorBookmarksState) onRetryInitialLoad else onRefresh
    )
  // The sync card may appear only when tabIndex is 0. With tabIndex 1 it stays hidden even if
  // showSyncNotification is true.
  val isFirstTab = tabIndex == 0
  val connection = preventScrollingUpNestedScrollConnection()
  val nestedModifier = Modifier.pullRefresh(pullRefreshState)
  // The scroll-limiting connection is attached only in the empty state, where the list holds just
  // a header and one full-height item.
  val nestedScrollModifier =
    if (contentState is EmptyBookmarksState) {
      nestedModifier.then(Modifier.nestedScroll(connection, null))
    } else {
      nestedModifier
    }
  // The test tag is present only when the paged list is shown, so tests can find the column by
  // that tag only in the loaded state.
  val modifierm = if (contentState is LoadedBookmarksState) {
    nestedScrollModifier.then(Modifier.testTag("pagable-bookmark-column"))
  } else {
    nestedScrollModifier
  }
  Scaffold(
    modifier = modifier
      .background(AppTheme.colors.base.background, RectangleShape)
      .statusBarsPadding()
      .navigationBarsPadding(),
    snackbarHost = {
      SnackbarHost(hostState = snackbarHostState, snackbar = { snackbarData -> Snackbar(snackbarData) })
    },
    containerColor = AppTheme.colors.base.background
  ) { scaffoldPadding ->
    // Only the start/end insets are resolved for a fixed left-to-right direction.
    val paddingValues = PaddingValues(
      start = scaffoldPadding.calculateStartPadding(LayoutDirection.Ltr),
      top = scaffoldPadding.calculateTopPadding(),
      end = scaffoldPadding.calculateEndPadding(LayoutDirection.Ltr),
      bottom = scaffoldPadding.calculateBottomPadding()
    )
    Box(modifier = Modifier.padding(paddingValues)) {
      LazyColumn(
        modifier = modifierm.fillMaxSize(),
        state = scrollState,
        contentPadding = PaddingValues(bottom = AppTheme.dimen.common.bottomBarHeight)
      ) {
        // The first item holds the optional title header and a spacer. The spacer uses small
        // spacing in the empty state and the full screen margin otherwise.
        item {
          if (bookmarkScreenUiState.showHeader) {
            BookmarkScreenHeader()
          }
          if (bookmarkScreenUiState.bookmarkUiState is EmptyBookmarksState) {
            Spacer(Modifier.height(AppTheme.dimen.common.spacing.small))
          } else {
            Spacer(Modifier.height(AppTheme.dimen.common.screenMargin))
          }
        }
        // Header cards are added before the body in every state, so they stay at the top above an
        // error, empty or loading body as well.
        bookmarkHeaders(
          isFirstTab && bookmarksViewState.showSyncNotification,
          onDismissBookmarkSync,
          bookmarksViewState.showCreateAccount,
          onCreateAccount,
          onDismissCreateAccount
        )
        // Each non-list state adds one item that uses fillParentMaxSize to take the whole
        // viewport. The else branch covers any content state not named here and shows the shimmer.
        when (contentState) {
          is ErrorBookmarksState -> item {
            BookmarkErrorState(
              contentState.errorState,
              onRetryInitialLoad,
              Modifier.padding(paddingValues).fillParentMaxSize()
            )
          }
          is EmptyBookmarksState -> item {
            BookmarkEmptyState(
              Modifier.padding(paddingValues).fillParentMaxSize().testTag("saved-tab-no-articles")
            )
          }
          is LoadedBookmarksState -> {
            // Reading pagedBookmarks[index] also tells Paging which position is being displayed,
            // and that is what triggers further page loads. A null entry, which is a placeholder
            // not yet loaded, renders nothing at that index.
            items(count = pagedBookmarks.itemCount) { index ->
              pagedBookmarks[index]?.let { bookmark ->
                BookmarkListItem(
                  bookmark,
                  activeAudioTrackId,
                  layoutFlags,
                  onArticleClicked,
                  onAudioClicked,
                  onBookmarkClicked
                )
              }
            }
            // The footer spinner is added only while the next page is loading. It goes away once
            // append becomes NotLoading or Error.
            if (pagedBookmarks.loadState.append is LoadState.Loading) {
              item { LoadingFooter() }
            }
          }
          else -> item {
            LoadingState(Modifier.padding(paddingValues))
          }
        }
      }
      // The indicator is declared after the list inside the Box, so it draws on top of the list,
      // pinned to the top centre.
      PullRefreshIndicator(
        refreshing = bookmarksViewState.refreshing,
        state = pullRefreshState,
        modifier = Modifier.align(alignment = Alignment.TopCenter)
      )
    }
  }
  // The snackbars are driven from outside the Scaffold, but they post to the same host state that
  // the Scaffold's SnackbarHost shows.
  BookmarkSnackbars(
    snackbar = bookmarksViewState.snackbar,
    snackbarHostState = snackbarHostState,
    pagedBookmarks = pagedBookmarks,
    onRefresh = onRefresh
  )
}

@Composable
private fun BookmarkScreenErrorPreview() {
  LiskovTheme { BookmarkErrorState(BookmarksUiErrorState.Network, onRetryClicked = {}) }
}

@Composable
public fun BookmarkScreenHeader(modifier: Modifier = Modifier) {
  MainScreenAppBar(screenTitle = R.string.saved, modifier = modifier)
}

@Composable
public fun BookmarkSnackbars(
  snackbar: SnackbarState?,
  snackbarHostState: SnackbarHostState,
  pagedBookmarks: LazyPagingItems<Article>,
  onRefresh: () -> Unit
) {
  val errorMessage = stringResource(R.string.something_went_wrong)
  val actionText = stringResource(R.string.str_retry)
  val dismissText = stringResource(R.string.close)
  val refreshLoadState = pagedBookmarks.loadState.refresh
  // The effect restarts whenever the snackbar state or the refresh load state changes. A restart
  // cancels a snackbar that is still waiting for a result.
  LaunchedEffect(snackbar, refreshLoadState) {
    // A refresh error shows the retry snackbar only when items are already listed. With zero items
    // the effect falls through to the snackbar check below.
    if (refreshLoadState is LoadState.Error && pagedBookmarks.itemCount > 0) {
      val result = snackbarHostState.showSnackbar(message = errorMessage, actionLabel = actionText)
      // Only tapping Retry triggers a refresh. A dismissal or timeout does nothing.
      if (result == SnackbarResult.ActionPerformed) {
        onRefresh()
      }
    } else if (snackbar != null) {
      // A pending view-state message shows with a close label, and its result is ignored.
      snackbarHostState.showSnackbar(message = snackbar.message, actionLabel = dismissText)
    }
  }
}

@Composable
private fun GenericErrorState(modifier: Modifier = Modifier, onRetry: () -> Unit) {
  Column(modifier = modifier) {
    ErrorMessageGeneric(message = R.string.bookmark_generic_error_message, onRetry = onRetry)
  }
}

/**
 * A full-width centred spinner with large padding, used as the last list item while a page is
 * appending.
 */
@Composable
public fun LoadingFooter(modifier: Modifier = Modifier) {
  Box(
    modifier = modifier.fillMaxWidth().padding(AppTheme.dimen.common.spacing.large),
    contentAlignment = Alignment.Center
  ) {
    CircularProgressIndicator(color = AppTheme.colors.base.progress)
  }
}

@Composable
public fun LoadingState(modifier: Modifier = Modifier) {
  // Bottom space is the bottom bar height plus the mini-player height, and the column adds medium
  // spacing on top of that. This keeps the shimmer from ending under either bar.
  val bottomPadding = AppTheme.dimen.common.bottomBarHeight + AppTheme.dimen.common.miniPlayerHeight
  Column(modifier = modifier.padding(bottom = bottomPadding + AppTheme.dimen.common.spacing.medium)) {
    BookmarkListShimmer(Modifier.padding(horizontal = AppTheme.dimen.list.horizontalPadding))
  }
}

@Composable
private fun NoInternetErrorState(modifier: Modifier = Modifier, onRetry: () -> Unit) {
  Column(modifier = modifier) {
    ErrorMessageNoInternet(
      message = R.string.bookmark_network_error_message,
      onRetry = onRetry
    )
  }
}

/**
 * Adds header items with fixed keys, which keeps their identity stable while the paged items below
 * change. The label is always added. The sync card and create-account message depend on
 * showTopLabel and useScaffold.
 */
public fun LazyListScope.bookmarkHeaders(
  showTopLabel: Boolean,
  dismissSyncNotificationAction: () -> Unit,
  useScaffold: Boolean,
  onCreateAccount: () -> Unit,
  onDismissCreateAccount: () -> Unit
) {
  item(key = "bookmark-label") { BookmarkLabel() }
  if (showTopLabel) {
    // The card's width is capped at maxCardWidth and the card is centred, so on wide screens it
    // does not stretch edge to edge. The medium inset applies on narrow screens.
    item(key = "bookmark-synced-notif") {
      Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(AppTheme.dimen.common.screenMargin))
        val inset = AppTheme.dimen.common.spacing.medium
        BookmarkSyncedCard(
          { dismissSyncNotificationAction() },
          modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(start = inset, end = inset)
            .widthIn(max = AppTheme.dimen.common.maxCardWidth)
        )
      }
    }
  }
  if (useScaffold) {
    // This follows the same layout as the sync card but uses the large inset. Its two callbacks
    // are passed straight through for the create and dismiss actions.
    item(key = "bookmark-create-account") {
      Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(AppTheme.dimen.common.screenMargin))
        val inset = AppTheme.dimen.common.spacing.large
        BookmarkCreateAccountMessage(
          onCreateAccount,
          onDismissCreateAccount,
          modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(start = inset, end = inset)
            .widthIn(max = AppTheme.dimen.common.maxCardWidth)
        )
      }
    }
  }
}
