/*
 * Renders the saved-bookmarks screen as a pull-to-refresh lazy list inside a Scaffold, where the
 * list body depends on the type of bookmarkScreenUiState.state: an error panel, an empty prompt,
 * paged content, or a loading shimmer for any other state. In the content case, header items (a
 * label plus at most one account-related card) come before one row per paged teaser, and a spinner
 * footer is added while the next page is appending. Snackbars are driven separately by
 * BookmarkSnackbars. It shares the host state from SnackbarLocal with the Scaffold and reacts to
 * both the view state's snackbar state and paging refresh failures. The previews build paging data
 * with flowOf(PagingData.from(...)) so the screen can render without a real pager.
 */
package bookmark.compose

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
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import app.compose.dispatch.MainScreenAppBar

import app.bookmark.BookmarkFailure as BookmarksUiErrorState
import app.bookmark.BookmarksUiState

import bookmarkutils.preventScrollingUpNestedScrollConnection
import bookmarkutils.previewArticleTeasers

import com.priraro.lamarr.R

import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet

import kotlinx.coroutines.flow.flowOf

import prompt.LiskovFeaturePrompt

import compose.provider.SnackbarLocal
import compose.provider.SnackbarProvider

import app.snackbar.SnackBarState

import app.layout.VerticalSpacer

import app.content.feed.ArticleTeaser

import app.ui.theme.AppTheme as LiskovTheme

/**
 * Builds the whole screen from state that is passed in; it holds no state of its own beyond the
 * pull-refresh state. Refresh, retry and pull-to-refresh all go to the same onRefresh callback,
 * and every click on a bookmark row is forwarded unchanged to the callbacks given here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BookmarkScreen(
    accountStatus: AccountStatus,
    bookmarksViewState: BookmarksUiState,
    onArticleClicked: (ArticleTeaser) -> Unit,
    onAudioClicked: (ArticleTeaser) -> Unit,
    onBookmarkClicked: (ArticleTeaser) -> Unit,
    bookmarkScreenUiState: BookmarkScreenUiState,
    scrollState: LazyListState,
    activeAudioTrackId: String,
    activeAudioTrackState: Int,
    pagedBookmarks: LazyPagingItems<ArticleTeaser>,
    onDismissBookmarkSync: () -> Unit,
    onDismissCreateAccount: () -> Unit,
    onCreateAccount: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same host is passed to the Scaffold and to BookmarkSnackbars, so messages raised by the
    // effect appear in this screen's snackbar slot.
    val snackBarHostState = SnackbarLocal.current
    // The indicator's spinning state follows isRefreshing from the view state, and this code never
    // sets it; onRefresh has to update that flag for the spinner to stop.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = bookmarksViewState.isRefreshing,
        onRefresh = onRefresh,
    )
    // A value of 0 shows the synced notification while the view model asks for it (a signed-in
    // reader's, until its close). Any other value shows the create-account message instead, so at
    // most one of the two appears above the content.
    val showBookmarkSyncedNotification: Boolean = accountStatus.value == 0 && bookmarksViewState.showSyncNotification

    val nestedScrollInterop = preventScrollingUpNestedScrollConnection()
    var pullRefreshModifier = Modifier.pullRefresh(pullRefreshState)
    // The empty state must not be scrolled upwards
    if (bookmarkScreenUiState.state is BookmarksEmpty) {
        // The extra connection is chained only for the empty state, so content, error and loading
        // states keep the plain pull-refresh behaviour.
        pullRefreshModifier = pullRefreshModifier.then(Modifier.nestedScroll(nestedScrollInterop))
    }
    // The test tag is attached only while paged content is shown, so UI tests can find the
    // bookmark column only in that state.
    val listModifier = if (bookmarkScreenUiState.state is BookmarksContent) {
        pullRefreshModifier.then(Modifier.testTag("pagable-bookmark-column"))
    } else {
        pullRefreshModifier
    }

    // The background comes before the system-bar paddings, so it fills the area under the status
    // and navigation bars while the content is inset.
    val backgroundModifier = modifier
        .background(
            color = LiskovTheme.colors.base.background,
            shape = RectangleShape,
        )
        .statusBarsPadding()
        .navigationBarsPadding()
    Scaffold(
        modifier = backgroundModifier,
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        },
        containerColor = LiskovTheme.colors.base.background,
    ) { paddingValues ->
        val contentPadding = PaddingValues(
            start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
            top = paddingValues.calculateTopPadding(),
            end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
            bottom = paddingValues.calculateBottomPadding(),
        )
        // The Scaffold's inner padding is applied here, and the error, empty and loading items
        // apply contentPadding again to their own modifiers. Start and end are resolved with
        // LayoutDirection.Ltr whatever the real direction is.
        Box(modifier = Modifier.padding(contentPadding)) {
            // The bottom content padding of one bottom-bar height lets the last row scroll clear
            // of that bar.
            LazyColumn(
                modifier = listModifier.fillMaxSize(),
                state = scrollState,
                contentPadding = PaddingValues(
                    bottom = LiskovTheme.dimen.layout.bottomBarHeight,
                ),
            ) {
                // This first item is added in every state: the app-bar header when showTopLabel is
                // set, then a gap. The gap is small spacing for the empty state and screenPadding
                // for all other states.
                item {
                    if (bookmarkScreenUiState.showTopLabel) {
                        BookmarkScreenHeader()
                    }
                    if (bookmarkScreenUiState.state is BookmarksEmpty) {
                        VerticalSpacer(Modifier, LiskovTheme.dimen.layout.spacing.small)
                    } else {
                        Spacer(modifier = Modifier.height(LiskovTheme.dimen.layout.screenPadding))
                    }
                }
                // The else branch covers every state that is not error, empty or content and shows
                // the shimmer placeholder.
                when (bookmarkScreenUiState.state) {
                    is BookmarksError -> item {
                        // fillParentMaxSize sizes the item to the list viewport, so the error
                        // panel fills the visible screen and not just its content height. Retry
                        // uses the same onRefresh as pull-to-refresh.
                        BookmarkErrorState(
                            bookmarksUiErrorState = bookmarkScreenUiState.state.error,
                            onRetryClicked = onRefresh,
                            modifier = Modifier
                                .padding(contentPadding)
                                .fillParentMaxSize(),
                        )
                    }

                    is BookmarksEmpty -> item {
                        // Sized to the viewport like the error item. The tag lets tests detect the
                        // no-articles state.
                        BookmarkEmptyState(
                            modifier = Modifier
                                .padding(contentPadding)
                                .fillParentMaxSize()
                                .testTag("saved-tab-no-articles"),
                        )
                    }

                    is BookmarksContent -> {
                        // Adds the label and the optional cards as keyed items ahead of the
                        // teasers, inside the same LazyColumn.
                        bookmarkHeaders(
                            showBookmarkSyncedNotification = showBookmarkSyncedNotification,
                            dismissSyncNotificationAction = onDismissBookmarkSync,
                            showCreateAccountMessage = accountStatus.value != 0,
                            onCreateAccount = onCreateAccount,
                            onDismissCreateAccount = onDismissCreateAccount,
                        )
                        // Reading pagedBookmarks[index] is what tells Paging which positions are
                        // shown and so triggers loading of the next pages. A null placeholder
                        // renders nothing, so unloaded slots take up no space.
                        items(count = pagedBookmarks.itemCount) { index ->
                            pagedBookmarks[index]?.let { teaser ->
                                BookmarkItem(
                                    teaser,
                                    false,
                                    bookmarksViewState.showTwibAudio,
                                    activeAudioTrackId,
                                    activeAudioTrackState,
                                    onArticleClicked,
                                    onAudioClicked,
                                    onBookmarkClicked,
                                )
                            }
                        }
                        // The footer exists only while an append load is running. A finished or
                        // failed append removes it.
                        if (pagedBookmarks.loadState.append is LoadState.Loading) {
                            item {
                                LoadingFooter()
                            }
                        }
                    }

                    else -> item {
                        LoadingState(modifier = Modifier.padding(contentPadding))
                    }
                }
            }
            // The indicator is declared after the list in the Box, so it is drawn above the list
            // at the top centre.
            PullRefreshIndicator(
                refreshing = bookmarksViewState.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
    // Called outside the Scaffold content, so it adds no layout. It only starts the effect that
    // posts to the shared host.
    BookmarkSnackbars(
        snackbarState = bookmarksViewState.snackbarState,
        snackbarHostState = snackBarHostState,
        pagedBookmarks = pagedBookmarks,
        onRefresh = onRefresh,
    )
}

@Composable
fun BookmarkScreenHeader(modifier: Modifier = Modifier) {
    // Uses the shared main-screen app bar with the "saved" title string.
    MainScreenAppBar(
        R.string.saved,
        modifier,
    )
}

/**
 * Shows a generic "something went wrong" snackbar when the view state carries a snackbar state or
 * when the paging refresh has failed.
 */
@Composable
internal fun BookmarkSnackbars(
    snackbarState: SnackBarState?,
    snackbarHostState: SnackbarHostState,
    pagedBookmarks: LazyPagingItems<ArticleTeaser>,
    onRefresh: () -> Unit,
) {
    // The strings are read during composition because stringResource cannot be called inside the
    // LaunchedEffect coroutine.
    val something = stringResource(R.string.something_went_wrong)
    val retryText = stringResource(R.string.str_retry)
    val closeText = stringResource(R.string.close)

    // When either key changes, the effect restarts and the previous coroutine, with any snackbar
    // it is awaiting, is cancelled. Example: refresh goes from Loading to Error, so the effect
    // reruns, refreshFailed is true and the action label is the retry text. If snackbarState is
    // non-null and the refresh did not fail, the label is the close text and tapping it does
    // nothing beyond dismissing.
    LaunchedEffect(
        snackbarState,
        key2 = pagedBookmarks.loadState.refresh,
        block = {
            val refreshFailed = pagedBookmarks.loadState.refresh is LoadState.Error
            if (snackbarState != null || refreshFailed) {
                // Suspends until the snackbar is dismissed or its action is tapped, and then
                // returns which of the two happened.
                val result = snackbarHostState.showSnackbar(
                    message = something,
                    actionLabel = if (refreshFailed) retryText else closeText,
                )
                // Retry runs only for the refresh-failure case and only when the action was
                // tapped, not when the snackbar timed out or was swiped away.
                if (refreshFailed && result == SnackbarResult.ActionPerformed) {
                    onRefresh()
                }
            }
        },
    )
}

@Composable
private fun GenericErrorState(modifier: Modifier = Modifier, onRetry: () -> Unit) =
    Column(
        modifier = modifier,
    ) {
        // The generic error message uses the bookmark-specific text and passes retry taps to
        // onRetry.
        ErrorMessageGeneric(
            messageRes = R.string.bookmark_generic_error_message,
            onRetryClick = onRetry,
        )
    }

@Composable
private fun NoInternetErrorState(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    Column(
        modifier = modifier,
    ) {
        // Same layout as the generic state but with the no-internet message and its retry.
        ErrorMessageNoInternet(
            messageRes = R.string.bookmark_network_error_message,
            onRetryClick = onRetry,
        )
    }
}

@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    // The shimmer is kept above both the bottom bar and the mini player. Its bottom padding is
    // bottomBarHeight + miniPlayerHeight + the medium spacing.
    val bottomPadding = LiskovTheme.dimen.layout.bottomBarHeight + LiskovTheme.dimen.layout.miniPlayerHeight

    Column(
        modifier = modifier.padding(bottom = bottomPadding + LiskovTheme.dimen.layout.spacing.medium),
    ) {
        BookmarkListShimmer(
            modifier = Modifier.padding(horizontal = LiskovTheme.dimen.grid.horizontalMargin),
        )
    }
}

/**
 * A full-width row with a centred accent-coloured spinner, padded by the large spacing on every
 * side. It is used as the append footer.
 */
@Composable
fun LoadingFooter(modifier: Modifier = Modifier) {
    val padding = LiskovTheme.dimen.layout.spacing.large
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(padding),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = LiskovTheme.colors.base.accent)
    }
}

/**
 * Picks the error message from the failure type. Network shows the no-internet message, Generic
 * shows the generic one, and any other value shows only the padded, empty column.
 */
@Composable
fun BookmarkErrorState(
    bookmarksUiErrorState: BookmarksUiErrorState,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The inner column adds screen padding at the start, top and end but not at the bottom.
        Column(
            modifier = Modifier.padding(
                start = LiskovTheme.dimen.layout.screenPadding,
                top = LiskovTheme.dimen.layout.screenPadding,
                end = LiskovTheme.dimen.layout.screenPadding,
            ),
        ) {
            when (bookmarksUiErrorState) {
                BookmarksUiErrorState.Network -> {
                    NoInternetErrorState(
                        onRetry = { onRetryClicked() },
                    )
                }

                BookmarksUiErrorState.Generic -> {
                    GenericErrorState(
                        onRetry = { onRetryClicked() },
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Shows the feature prompt with the empty-bookmarks title, description and image, padded at the
 * start, top and end.
 */
@Composable
fun BookmarkEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        val bookmarkEmptyTitle = stringResource(id = R.string.bookmark_empty_title)
        val bookmarkEmptyDescription = stringResource(id = R.string.bookmark_empty_description)

        val contentPadding = LiskovTheme.dimen.layout.screenPadding
        LiskovFeaturePrompt(
            title = bookmarkEmptyTitle,
            text = bookmarkEmptyDescription,
            modifier = Modifier
                .padding(
                    start = contentPadding,
                    top = contentPadding,
                    end = contentPadding,
                ),
            imageResId = R.drawable.image_bookmark_empty,
        )
    }
}

/**
 * Adds header rows to the caller's lazy list. The label is always the first item. Each card is
 * added only when its flag is true. The string keys give each row a stable identity, so a card
 * appearing or disappearing does not reset the rows around it.
 */
fun LazyListScope.bookmarkHeaders(
    showBookmarkSyncedNotification: Boolean,
    dismissSyncNotificationAction: () -> Unit,
    showCreateAccountMessage: Boolean,
    onCreateAccount: () -> Unit,
    onDismissCreateAccount: () -> Unit,
) {
    item(
        key = "bookmark-label",
    ) {
        LabelContent()
    }
    // Callers pass showCreateAccountMessage only where this flag is false, so at most one of the
    // two cards is added.
    if (showBookmarkSyncedNotification) {
        item(
            key = "bookmark-synced-notif",
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Spacer(modifier = Modifier.height(LiskovTheme.dimen.layout.screenPadding))
                val horizontalPadding = LiskovTheme.dimen.layout.spacing.medium
                // The wrapper lambda is remembered against the dismiss action, so the card gets
                // the same lambda instance across recompositions until the action itself changes.
                BookmarkSyncedCard(
                    remember(key1 = dismissSyncNotificationAction) {
                        {
                            dismissSyncNotificationAction()
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = horizontalPadding, end = horizontalPadding)
                        .widthIn(max = LiskovTheme.dimen.layout.maxContentWidth),
                )
            }
        }
    }
    // The create-account card uses large horizontal padding, while the sync card above uses
    // medium. Both are centred and capped at maxContentWidth.
    if (showCreateAccountMessage) {
        item(
            key = "bookmark-create-account",
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Spacer(modifier = Modifier.height(LiskovTheme.dimen.layout.screenPadding))
                val horizontalPadding = LiskovTheme.dimen.layout.spacing.large
                BookmarkCreateAccountMessage(
                    onCreateAccount,
                    onDismissCreateAccount,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = horizontalPadding, end = horizontalPadding)
                        .widthIn(max = LiskovTheme.dimen.layout.maxContentWidth),
                )
            }
        }
    }
}

/**
 * Renders the generic error panel inside the app theme on a Surface with a no-op retry.
 */
@Composable
private fun BookmarkScreenErrorPreview() {
    app.ui.theme.LiskovTheme {
        Surface {
            BookmarkErrorState(
                bookmarksUiErrorState = BookmarksUiErrorState.Generic,
                onRetryClicked = {

                },
            )
        }
    }
}

/**
 * With the empty state, no teaser rows are drawn, so the sample teasers are used only by
 * BookmarkSnackbars. AccountStatus(0) keeps the create-account card out of the list.
 */
@Preview
@Composable
private fun BookmarkPagingContentPreview_EmptyState() {
    val data = previewArticleTeasers()
    val pagedBookmarks = flowOf(PagingData.from(data)).collectAsLazyPagingItems()
    app.ui.theme.LiskovTheme {
        SnackbarProvider {
            val scrollState = rememberLazyListState()
            BookmarkScreen(
                accountStatus = AccountStatus(0),
                bookmarksViewState = BookmarksUiState(),
                onArticleClicked = {
                },
                onAudioClicked = {
                },
                onBookmarkClicked = {
                },
                bookmarkScreenUiState = BookmarkScreenUiState(BookmarksEmpty.INSTANCE, true, true),
                scrollState = scrollState,
                activeAudioTrackId = "id_2",
                activeAudioTrackState = 0,
                pagedBookmarks = pagedBookmarks,
                onDismissBookmarkSync = {

                },
                onDismissCreateAccount = {

                },
                onCreateAccount = {

                },
                onRefresh = {

                },
            )
        }
    }
}

/**
 * Shows only the shimmer placeholder, outside the screen scaffold.
 */
@Preview(showBackground = true)
@Composable
private fun BookmarkPagingContentPreview_InitialLoading() {
    app.ui.theme.LiskovTheme {
        Surface {
            LoadingState()
        }
    }
}

/**
 * Feeds sample teasers into the full screen in a content state, with load states chosen so that no
 * footer or retry snackbar appears.
 */
@Preview(showBackground = true)
@Composable
private fun BookmarkPagingContentPreview_Loaded() {
    val data = previewArticleTeasers()
    // NotLoading(true) marks the end of pagination in every direction, so append is never Loading
    // and no footer is added.
    val sourceLoadStates = LoadStates(
        LoadState.NotLoading(true),
        LoadState.NotLoading(true),
        LoadState.NotLoading(true),
    )
    // Mediator states match the source states, so the combined refresh state is not an error and
    // BookmarkSnackbars shows nothing for the default view state.
    val mediatorLoadStates = LoadStates(
        LoadState.NotLoading(true),
        LoadState.NotLoading(true),
        LoadState.NotLoading(true),
    )
    // A single static PagingData is emitted, so the list shows exactly the preview teasers and
    // never loads more pages.
    val pagedBookmarks = flowOf(
        PagingData.from(
            data,
            sourceLoadStates = sourceLoadStates,
            mediatorLoadStates = mediatorLoadStates,
        ),
    ).collectAsLazyPagingItems()
    app.ui.theme.LiskovTheme {
        SnackbarProvider {
            val scrollState = rememberLazyListState()
            BookmarkScreen(
                accountStatus = AccountStatus(0),
                bookmarksViewState = BookmarksUiState(),
                onArticleClicked = {
                },
                onAudioClicked = {
                },
                onBookmarkClicked = {
                },
                bookmarkScreenUiState = BookmarkScreenUiState(BookmarksContentPaged.INSTANCE, true, true),
                scrollState = scrollState,
                activeAudioTrackId = "id_2",
                activeAudioTrackState = 0,
                pagedBookmarks = pagedBookmarks,
                onDismissBookmarkSync = {

                },
                onDismissCreateAccount = {

                },
                onCreateAccount = {

                },
                onRefresh = {

                },
            )
        }
    }
}
