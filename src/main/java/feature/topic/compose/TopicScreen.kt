/*
 * Renders a topic page as a Compose screen that switches on a topic state: a centred loading
 * message, an error panel with a retry callback, or the article content when the state is Success.
 * TopicScreen wraps these in a Scaffold whose top bar, bottom padding and content insets depend on
 * isGamesPage and isTopLevel. It also passes incoming snackbar messages to the shared snackbar
 * host and reports the result back to the caller. On the games page, one collapsing scroll
 * behaviour links the top app bar to list scrolling, and a nav bar reselect resets both. The
 * preview functions call TopicScreen with empty paging data and no-op callbacks.
 */
package feature.topic.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.home3.FullWidthTopAppBar
import app.model.article.Article
import app.navbar.NavBarReselectedEventHandler
import app.navigation.NavBarDestination
import app.snackbar.SnackbarMessage
import app.article.state.BaseTopicState
import sdk.error.ErrorCodeException as NetworkFailure
import app.article.state.Success
import app.topic.state.TopicErrorState
import app.article.state.ViewModelBase
import app.tracking.ArticleSource
import app.ui.compose.LiskovTopAppBar
import app.ui.compose.navigationBarInset
import app.ui.error.ErrorMessageGeneric
import app.ui.error.ErrorMessageNoInternet
import app.ui.loading.LoadingMessage
import app.ui.snackbar.LocalSnackbarHostState
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.windowsize.ArticleIdSets
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import topic.ui.TopicUiModel

/**
 * Fills the available space and centres the generic loading text both ways; TopicScreen shows it
 * for the loading state, and the loading preview shows it on its own.
 */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingMessage(message = stringResource(R.string.generic_loading))
    }
}

/**
 * Chooses an error panel by the error's concrete type: NetworkFailure gets the no-internet
 * message, and ViewModelBase gets the generic title plus the error's own message text. Both panels
 * call the same retry callback.
 */
@Composable
fun TopicError(
    error: TopicErrorState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Horizontal and bottom padding use the large spacing; no top padding is added.
    Column(
        modifier = modifier
            .padding(horizontal = LiskovTheme.dimen.spacing.large)
            .padding(bottom = LiskovTheme.dimen.spacing.large)
    ) {
        // A subtype matching neither branch draws nothing inside the padded column.
        when (error) {
            is NetworkFailure -> {
                ErrorMessageNoInternet(
                    messageRes = R.string.topic_network_error_message,
                    onRetryClick = onRetryClick
                )
            }
            is ViewModelBase -> {
                ErrorMessageGeneric(
                    titleMessageRes = R.string.topic_generic_error_message,
                    message = error.message,
                    onRetryClick = onRetryClick
                )
            }
        }
    }
}

/**
 * Lays out the topic screen around the current state. Most callbacks and id sets go unchanged to
 * TopicContent on success; only onReloadTopicClick, onNavBackClicked and onSnackbarResult are used
 * directly here. titleRes matters only on the games page, and navBarReselectedEvents is used only
 * when isGamesPage is true.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun TopicScreen(
    layoutMode: Int,
    topicState: BaseTopicState,
    tagArticles: LazyPagingItems<Article>,
    savedArticleIds: Set<String>,
    readArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioState: Int,
    onItemClick: (Article, ArticleIdSets, ArticleSource) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleSource) -> Unit,
    onReloadTopicClick: () -> Unit,
    onNavBackClicked: () -> Unit,
    onLoadMoreError: (Throwable, () -> Unit) -> Unit,
    onIntroductionLinkClicked: (id: String) -> Unit,
    lazyListState: LazyListState,
    isTopLevel: Boolean,
    modifier: Modifier = Modifier,
    isGamesPage: Boolean = false,
    titleRes: Int? = null,
    navBarReselectedEvents: SharedFlow<NavBarDestination>? = null,
    snackbarMessage: SnackbarMessage? = null,
    onSnackbarResult: ((SnackbarResult) -> Unit)? = null,
    followState: TopicFollowUiState? = null,
    showFollow: Boolean = false,
    isFollowingVisible: Boolean = false,
) {
    // The host state comes from a composition local, so snackbars shown here use whatever host the
    // enclosing UI provides.
    val snackbarHostState = LocalSnackbarHostState.current
    // Created on every screen but attached to scrolling (through nestedScroll) and to the top bar
    // only on the games page.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // Reselecting the games tab scrolls the list back to the top
    if (isGamesPage && navBarReselectedEvents != null) {
        // GamesPage is passed as the destination this handler reacts to.
        NavBarReselectedEventHandler(navBarReselectedEvents, NavBarDestination.GamesPage) {
            lazyListState.animateScrollToItem(0)
            // Setting heightOffset to 0 fully expands the top bar again, so it matches the list
            // now scrolled back to its first item.
            scrollBehavior.state.heightOffset = 0f
        }
    }

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .then(
                if (isGamesPage) {
                    // Games page only: the screen paints its own background, adds status bar
                    // padding and sends nested scroll to the collapsing bar, because its content
                    // insets are zeroed below.
                    Modifier
                        .background(LiskovTheme.colors.background.primary)
                        .statusBarsPadding()
                        .nestedScroll(scrollBehavior.nestedScrollConnection)
                } else {
                    Modifier
                }
            )
            // Leave room for the bottom navigation bar when it is shown
            .padding(
                bottom = if (!isTopLevel && !isGamesPage) {
                    // Pushed, non-games screens keep only the screen-edge bottom margin.
                    LiskovTheme.dimen.spacing.screenEdge.bottom
                } else {
                    // Top-level and games screens reserve the bar height plus the system
                    // navigation inset; for example, a 56dp bar over a 24dp inset gives 80dp of
                    // bottom padding.
                    LiskovTheme.dimen.spacing.bottomBarHeight + navigationBarInset()
                }
            )
            .semantics { testTagsAsResourceId = true }
            .testTag("topic-screen"),
        topBar = {
            if (isGamesPage && titleRes != null) {
                // This bar shares scrollBehavior, so it collapses with the list. If isGamesPage is
                // true but titleRes is null, control falls to the next branch.
                FullWidthTopAppBar(
                    scrollBehavior = scrollBehavior,
                    titleRes = titleRes
                )
            } else if (!isTopLevel) {
                // Nested screens get a back bar; top-level non-games screens get no top bar at
                // all.
                LiskovTopAppBar(onNavBackClicked)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        },
        containerColor = LiskovTheme.colors.background.primary,
        contentWindowInsets = if (!isTopLevel && !isGamesPage) {
            // Only pushed non-games screens let the Scaffold apply default system insets. The
            // others handle insets themselves through the bottom padding above and, on the games
            // page, statusBarsPadding.
            ScaffoldDefaults.contentWindowInsets
        } else {
            WindowInsets(0, 0, 0, 0)
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding)
        ) {
            // The loading case is fully qualified because this file's own LoadingState composable
            // shadows that name. Any state matching no branch leaves the column empty.
            when (topicState) {
                is app.topic.state.LoadingState -> LoadingState()
                is TopicErrorState -> TopicError(
                    error = topicState,
                    onRetryClick = onReloadTopicClick
                )
                is Success -> {
                    // Arguments are positional, so their order must match TopicContent's parameter
                    // list exactly. Neighbouring parameters share types (the two id sets, the
                    // trailing booleans), so a swap would still compile. A fresh Modifier fills
                    // the modifier slot.
                    TopicContent(
                        layoutMode,
                        topicState.state,
                        tagArticles,
                        savedArticleIds,
                        readArticleIds,
                        activeAudioTrackId,
                        activeAudioState,
                        onItemClick,
                        onAudioClick,
                        onToggleBookmark,
                        onIntroductionLinkClicked,
                        onLoadMoreError,
                        lazyListState,
                        Modifier,
                        isTopLevel,
                        isGamesPage,
                        followState,
                        showFollow,
                        isFollowingVisible
                    )
                }
                else -> {}
            }
        }
    }

    // Keyed on the message, so recomposing with the same message does not show it again. A
    // different message restarts the effect and cancels any wait still pending for the previous
    // one.
    LaunchedEffect(snackbarMessage) {
        if (snackbarMessage != null) {
            val result = snackbarHostState.showSnackbar(snackbarMessage)
            // The result is reported only when a callback was given.
            onSnackbarResult?.invoke(result)
        }
    }
}

/**
 * Renders the full screen for a given error state. With isTopLevel false it shows the back-arrow
 * bar, the default insets and the screen-edge bottom margin.
 */
@Composable
fun TopicScreenErrorPreview(previewParams: TopicErrorState) {
    LiskovThemePreview {
        TopicScreen(
            layoutMode = 0,
            topicState = previewParams,
            tagArticles = emptyFlow<PagingData<Article>>().collectAsLazyPagingItems(),
            savedArticleIds = emptySet(),
            readArticleIds = emptySet(),
            activeAudioTrackId = "",
            activeAudioState = 0,
            onItemClick = { _, _, _ -> },
            onAudioClick = {},
            onToggleBookmark = {  _, _ -> },
            onReloadTopicClick = {},
            onNavBackClicked = {},
            onLoadMoreError = { _, _ -> },
            onIntroductionLinkClicked = {},
            lazyListState = rememberLazyListState(),
            isTopLevel = false,
            followState = TopicFollowUiState()
        )
    }
}

/**
 * Shows only the loading composable inside the preview theme, without the Scaffold.
 */
@Composable
fun TopicScreenLoadingPreview() {
    LiskovThemePreview {
        LoadingState()
    }
}

/**
 * Success preview: the model is wrapped in Success so TopicContent receives it, and the
 * tag-article list is backed by an empty paging flow.
 */
@Composable
fun TopicScreenPreview(previewParams: TopicUiModel) {
    LiskovThemePreview {
        TopicScreen(
            layoutMode = 0,
            topicState = Success(previewParams),
            tagArticles = emptyFlow<PagingData<Article>>().collectAsLazyPagingItems(),
            savedArticleIds = emptySet(),
            readArticleIds = emptySet(),
            activeAudioTrackId = "",
            activeAudioState = 0,
            onItemClick = { _, _, _ -> },
            onAudioClick = {},
            onToggleBookmark = {  _, _ -> },
            onReloadTopicClick = {},
            onNavBackClicked = {},
            onLoadMoreError = { _, _ -> },
            onIntroductionLinkClicked = {},
            lazyListState = rememberLazyListState(),
            isTopLevel = false,
            followState = TopicFollowUiState()
        )
    }
}
