/*
 * Renders a topic screen that chooses between a loading message, an error message with retry, and
 * the topic's content, based on a TopicMessageBase state, all inside a Scaffold. showNavBar and
 * showFullWidthAppBar set the Scaffold's top bar, insets and bottom padding. TopicScreen passes a
 * Success state's model, with the paging, saved, read and audio data, on to TopicContent, and
 * sends error states through TopicError. With a nav bar, reselect events scroll the shared list to
 * the top and expand the collapsing app bar. A LaunchedEffect keyed on snackBarState shows each
 * new snackbar and passes the result to onLoadResult, while the previews call TopicScreen with an
 * empty paging flow and no-op callbacks.
 */
package feature.topic.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.emptyFlow

import app.collection.teaser.CollectionTeaser
import app.compose.dispatch.LiskovTopAppBar
import app.compose.dispatch.navigationBarInset
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.home3.FullWidthTopAppBar
import app.content.feed.ArticleTeaser
import app.collection.teaser.CollectionItemBase as CollectionListItem
import app.entitlement.ui.ItemType
import app.loading.LoadingMessage
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.snackbar.SnackBarState
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import topic.ui.TopicUiModel
import app.topic2.Generic
import app.topic2.Network as Network2
import app.topic2.Success
import app.topic2.TopicEnabled
import app.topic2.TopicEventState
import app.topic2.TopicMessageBase
import app.navigation.NavBarPage as ForYouPageRoute
import compose.provider.SnackbarLocal
import kotlinx.coroutines.flow.SharedFlow
import com.priraro.lamarr.R

/**
 * Fills the available space and centres the generic loading text both ways; TopicScreen shows it
 * for the TopicEnabled state, and the loading preview shows it alone.
 */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingMessage(stringResource(R.string.generic_loading))
    }
}

/**
 * Network2 gets the no-internet message and Generic gets the generic message with its errorMessage
 * as the argument; both retry actions call the same onRetryClick.
 */
@Composable
fun TopicError(
    error: TopicEventState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Screen padding goes on the sides and bottom only, so the message starts right below the
    // Scaffold's inner padding.
    Column(
        modifier = modifier
            .padding(horizontal = ThemeAccessor.getDimen().layout.screenPadding())
            .padding(bottom = ThemeAccessor.getDimen().layout.screenPadding())
    ) {
        when (error) {
            is Network2 -> ErrorMessageNoInternet(
                messageRes = R.string.topic_network_error_message,
                onRetryClick = onRetryClick
            )

            is Generic -> ErrorMessageGeneric(
                messageRes = R.string.topic_generic_error_message,
                messageArg = error.errorMessage,
                onRetryClick = onRetryClick
            )
        }
    }
}

/**
 * Stateless: every value and callback comes from the caller, and lazyListState is hoisted so the
 * reselect handler and TopicContent scroll the same list; topicIndex reaches TopicContent as
 * index.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopicScreen(
    topicIndex: WindowWidthSizeClass,
    topicState: TopicMessageBase,
    tagArticles: LazyPagingItems<CollectionListItem>,
    savedArticleIds: Set<String>,
    readArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioState: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser?, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    onReloadTopicClick: () -> Unit,
    onNavBackClicked: () -> Unit,
    onLoadMoreError: (Throwable, () -> Unit) -> Unit,
    onIntroductionLinkClicked: (String) -> Unit,
    lazyListState: LazyListState,
    showFullWidthAppBar: Boolean,
    modifier: Modifier = Modifier,
    showNavBar: Boolean = false,
    titleResId: Int? = null,
    navBarEvents: SharedFlow<ForYouPageRoute>? = null,
    snackBarState: SnackBarState? = null,
    onLoadResult: ((SnackbarResult) -> Unit)? = null,
    followState: TopicFollowUiState? = null,
    isLoadingMore: Boolean = false,
    isFollowable: Boolean = true,
    isAudioEnabled: Boolean = true,
    isAdsObservabilityEnabled: Boolean = false
) {

    // The host state is read from the SnackbarLocal composition local, so the SnackbarHost below
    // and the effect at the end both use that shared host.
    val snackBarHostState = SnackbarLocal.current
    // Exit-until-collapsed lets the full-width bar shrink as the list scrolls up; it is only wired
    // to scrolling through nestedScroll when showNavBar is true.
    val topicScreenState = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // Both a nav bar and an event stream are needed; without either, no reselect handling is set
    // up here.
    if (showNavBar && navBarEvents != null) {
        // The handler is given ForYouPageRoute.GamesPage as its page, and its block first animates
        // the list back to item 0.
        NavBarReselectedEventHandler(navBarEvents, ForYouPageRoute.GamesPage) {
            lazyListState.animateScrollToItem(0)
            // A heightOffset of 0 means no collapse, so the top bar is fully expanded again to
            // match the list being at its top.
            topicScreenState.state.heightOffset = 0f
        }
    }

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .then(
                if (showNavBar) {
                    // With the nav bar, the screen paints its own background, pads below the
                    // status bar and feeds nested scroll events to the app bar behavior.
                    Modifier.background(ThemeAccessor.getColors().background.primary).statusBarsPadding()
                        .nestedScroll(topicScreenState.nestedScrollConnection)
                } else {
                    // The plain Modifier adds nothing, so the chain continues unchanged.
                    Modifier
                }
            )
            .padding(
                bottom = if (!showFullWidthAppBar && !showNavBar) {
                    // Only the plain layout, with neither flag set, uses the edge bottom padding.
                    ThemeAccessor.getDimen().layout.edge.bottomPadding
                } else {
                    // Keep the content clear of the navigation bar
                    ThemeAccessor.getDimen().layout.navigationBarHeight + navigationBarInset()
                }
            )
            .semantics { testTagsAsResourceId = true }
            .testTag("topic-screen"),
        topBar = {
            if (showNavBar && titleResId != null) {
                // A nav bar with a title gives the collapsing full-width bar; otherwise the
                // back-button bar is shown unless showFullWidthAppBar is set, in which case no top
                // bar is drawn.
                FullWidthTopAppBar(topicScreenState, titleRes = titleResId)
            } else if (!showFullWidthAppBar) {
                LiskovTopAppBar(onNavBackClicked)
            }
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState) { snackbarData ->
                Snackbar(snackbarData)
            }
        },
        containerColor = ThemeAccessor.getColors().background.primary,
        contentWindowInsets = if (!showFullWidthAppBar && !showNavBar) {
            // Only the plain layout takes the default system insets; the other layouts pass zero,
            // leaving the bottom padding above and, with the nav bar, statusBarsPadding as their
            // spacing for system bars.
            ScaffoldDefaults.contentWindowInsets
        } else {
            WindowInsets(0)
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // TopicEnabled shows loading, any TopicEventState shows the error with
            // onReloadTopicClick as retry, and Success shows the topic content.
            when (topicState) {
                is TopicEnabled -> {
                    LoadingState()
                }

                is TopicEventState -> {
                    TopicError(topicState, onReloadTopicClick)
                }

                is Success -> {
                    // hideHeader follows showFullWidthAppBar and useSimpleHeader follows
                    // showNavBar, while showDivider takes isLoadingMore and showFollow takes
                    // isAdsObservabilityEnabled exactly as given.
                    TopicContent(
                        index = topicIndex,
                        topic = topicState.state,
                        tagArticles = tagArticles,
                        savedArticleIds = savedArticleIds,
                        readArticleIds = readArticleIds,
                        activeAudioTrackId = activeAudioTrackId,
                        activeIndex = activeAudioState,
                        onItemClick = onItemClick,
                        // Audio plays from the topic's teasers only where the app plays audio.
                        onAudioClick = if (isAudioEnabled) onAudioClick else { _ -> },
                        onToggleBookmark = onToggleBookmark,
                        onIntroductionLinkClicked = onIntroductionLinkClicked,
                        onLoadMoreError = onLoadMoreError,
                        lazyListState = lazyListState,
                        hideHeader = showFullWidthAppBar,
                        useSimpleHeader = showNavBar,
                        // A topic that can't be followed shows no follow control.
                        followState = followState?.takeIf { isFollowable },
                        showDivider = isLoadingMore,
                        showFollow = isAdsObservabilityEnabled
                    )
                }
            }
        }
    }

    // Show the requested snackbar and report how it was dismissed
    LaunchedEffect(snackBarState) {
        // A change of snackBarState cancels the previous effect coroutine and starts a new one,
        // while a null state shows nothing.
        if (snackBarState != null) {
            // showSnackbar suspends until the snackbar is dismissed, times out or has its action
            // pressed, then returns Dismissed or ActionPerformed.
            val result = snackBarHostState.showSnackbar(
                message = snackBarState.message,
                actionLabel = snackBarState.actionLabel,
                withDismissAction = snackBarState.withDismissAction,
                duration = snackBarState.duration
            )
            // This is reached only when showSnackbar returns, so a snackbar whose wait was
            // cancelled by a new key never reports here.
            onLoadResult?.invoke(result)
        }
    }
}

/**
 * Previews an error state with Compact width, empty sets, an empty audio id and no-op callbacks;
 * showNavBar keeps its default false, so the back-button bar and default insets apply.
 */
@Composable
fun TopicScreenErrorPreview(previewParams: TopicEventState) {
    LiskovThemePreview {
        // Collecting an empty flow gives LazyPagingItems with no items, so no paged list content
        // is available.
        val tagArticles = emptyFlow<PagingData<CollectionListItem>>().collectAsLazyPagingItems()
        val lazyListState = rememberLazyListState()
        TopicScreen(
            topicIndex = WindowWidthSizeClass.Compact,
            topicState = previewParams,
            tagArticles = tagArticles,
            savedArticleIds = emptySet(),
            readArticleIds = emptySet(),
            activeAudioTrackId = "",
            activeAudioState = 0,
            onItemClick = { _, _, _ ->
            },
            onAudioClick = {
            },
            onToggleBookmark = { _, _ ->
            },
            onReloadTopicClick = {
            },
            onNavBackClicked = {
            },
            onLoadMoreError = { _, _ ->
            },
            onIntroductionLinkClicked = {
            },
            lazyListState = lazyListState,
            showFullWidthAppBar = false,
            followState = TopicFollowUiState()
        )
    }
}

/**
 * Shows only the centred loading column, without the Scaffold or any app bar.
 */
@Composable
fun TopicScreenLoadingPreview() {
    LiskovThemePreview {
        LoadingState()
    }
}

@Composable
fun TopicScreenPreview(previewParams: TopicUiModel) {
    LiskovThemePreview {
        // Wrapping the model in Success makes TopicScreen take its content branch, so TopicContent
        // renders the given TopicUiModel.
        val topicState = Success(previewParams)
        // As in the error preview, the paged list is left empty, so only the topic model itself
        // supplies content.
        val tagArticles = emptyFlow<PagingData<CollectionListItem>>().collectAsLazyPagingItems()
        val lazyListState = rememberLazyListState()
        TopicScreen(
            topicIndex = WindowWidthSizeClass.Compact,
            topicState = topicState,
            tagArticles = tagArticles,
            savedArticleIds = emptySet(),
            readArticleIds = emptySet(),
            activeAudioTrackId = "",
            activeAudioState = 0,
            onItemClick = { _, _, _ ->
            },
            onAudioClick = {
            },
            onToggleBookmark = { _, _ ->
            },
            onReloadTopicClick = {
            },
            onNavBackClicked = {
            },
            onLoadMoreError = { _, _ ->
            },
            onIntroductionLinkClicked = {
            },
            lazyListState = lazyListState,
            showFullWidthAppBar = false,
            followState = TopicFollowUiState()
        )
    }
}
