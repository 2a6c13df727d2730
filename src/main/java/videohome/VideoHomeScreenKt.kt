/*
 * Shows the video home feed as a scaffolded screen whose body switches between a loading spinner,
 * an error message with retry, and a lazy list of video collection rows. VideoHomeScreenRoute
 * collects the view model's state fields and passes them, with view model callbacks, into the
 * stateless VideoHomeScreen, wrapping it in a pull-to-refresh box. The list state is created once
 * in the route and shared by the content list and the navigation-bar reselect handler, so both act
 * on the same scroll position. Snackbar messages flow down as state and each result is reported
 * back to the view model through a callback.
 */
package videohome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.dispatch.LiskovTopAppBar
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import kotlinx.coroutines.flow.SharedFlow
import com.priraro.liskov.core.network.model.video.VideoCollection as VideoCollectionTeaser
import com.priraro.liskov.core.network.model.video.Video as VideoTeaser
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.navigation3.NavigationBarViewModel
import app.navigation.NavBarPage as AppScreen
import compose.provider.SnackbarLocal
import app.ui.theme.AppTheme
import theme.HiddenNavBarBottomPadding
import app.home3.FullWidthTopAppBar
import app.snackbar.LiskovSnackBarState as SnackbarMessage
import com.airbnb.mvrx.compose.collectAsState
import java.io.IOException

/**
 * Stateless screen: every value comes from parameters, and the only local state is the collapsing
 * top bar's scroll behaviour and the snackbar host taken from the composition.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun VideoHomeScreen(
    feedState: FeedState,
    listState: LazyListState,
    isTopBarVisible: Boolean,
    onVideoClick: (VideoTeaser, Int) -> Unit,
    onReloadVideoFeedClick: () -> Unit,
    onSnackbarDismissed: (SnackbarResult) -> Unit,
    onVideoCollectionViewed: (VideoCollectionTeaser, Int) -> Unit,
    navigationBarEvents: SharedFlow<AppScreen>,
    modifier: Modifier = Modifier,
    shouldOmitLiveLabel: Boolean = false,
    snackbarState: SnackbarMessage? = null,
    hasBouncingNavBar: Boolean = false,
    onBackClicked: () -> Unit = {},
) {
    val snackbarHostState = SnackbarLocal.current
    // The top bar collapses as the list scrolls up and expands again only once the list reaches
    // its top; the nestedScroll modifier on the Scaffold is what feeds it scroll deltas.
    val scrollBehaviour = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // Reselecting this page in the navigation bar scrolls back to the top.
    NavBarReselectedEventHandler(
        navigationBarEvents,
        AppScreen.VideoHomePage
    ) {
        listState.animateScrollToItem(0)
        // Resetting the height offset to zero fully expands the collapsed bar, so the bar matches
        // the list now being at its top.
        scrollBehaviour.state.heightOffset = 0f
    }

    // Resolves to null when the top bar is hidden; for example, isTopBarVisible true with
    // shouldOmitLiveLabel true picks the shorts title, and with it false picks the plain video
    // title.
    val titleRes =
        if (!isTopBarVisible) {
            null
        } else if (shouldOmitLiveLabel) {
            R.string.video_home_title_shorts
        } else {
            R.string.video
        }

    Scaffold(
        modifier =
            modifier
                .fillMaxSize()
                .padding(
                    bottom =
                        if (hasBouncingNavBar) {
                            // With a bouncing nav bar the screen uses the smaller padding for a
                            // hidden bar, rather than reserving the navigation bar's height.
                            HiddenNavBarBottomPadding
                        } else {
                            AppTheme.dimen.spacing.navigationBarPadding
                        }
                )
                .nestedScroll(scrollBehaviour.nestedScrollConnection)
                .semantics { testTagsAsResourceId = true }
                .testTag("video-home-screen"),
        topBar = {
            if (hasBouncingNavBar) {
                // Stacks LiskovTopAppBar, which takes the back callback, above the full-width bar;
                // that bar's title is always hidden in this branch.
                Column {
                    LiskovTopAppBar(onBackClicked)
                    FullWidthTopAppBar(
                        scrollBehaviour,
                        titleRes = null,
                    )
                }
            } else {
                // The title shows only when the top bar is visible, which is also the only case
                // where titleRes is non-null.
                FullWidthTopAppBar(
                    scrollBehaviour,
                    titleRes = titleRes,
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        },
        containerColor = AppTheme.colors.content.background,
        content = { innerPadding: PaddingValues ->
            Column(modifier = Modifier.padding(innerPadding)) {
                // Exactly one body is drawn per feed state; a retry from the error state calls the
                // reload callback, not the pull-to-refresh one.
                when (feedState) {
                    is FeaturedPodcast -> LoadingState()
                    is FeedError -> ErrorState(
                        error = feedState.throwable,
                        onRefreshButtonClicked = onReloadVideoFeedClick,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(AppTheme.dimen.spacing.screenPadding)
                    )

                    is FeedSuccess ->
                        VideoHomeContent(
                            videoRows = feedState.videoCollections,
                            videoListState = listState,
                            onVideoClicked = onVideoClick,
                            onVideoCollectionViewed = onVideoCollectionViewed,
                        )
                }
            }
        },
    )

    // Keyed on the message, so a new message cancels the running effect, which dismisses the
    // snackbar on screen before the new one is shown; a cancelled snackbar never reaches
    // onSnackbarDismissed. showSnackbar suspends until the snackbar is dismissed or its action is
    // pressed, and that result is passed back so the caller can clear the message.
    LaunchedEffect(snackbarState) {
        if (snackbarState != null) {
            onSnackbarDismissed(snackbarHostState.showSnackbar(snackbarState.message))
        }
    }
}

/**
 * Connects the view model to the screen: each state field is collected separately, and view model
 * methods are passed as callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VideoHomeScreenRoute(
    videoHomeViewModel: VideoHomeViewModel,
    navigationBarViewModel: NavigationBarViewModel,
    modifier: Modifier = Modifier,
) {
    // Remembered at this level, so the scroll position survives while the body switches between
    // loading, error and loaded states.
    val videoListState = rememberLazyListState()

    val screenState by videoHomeViewModel.collectAsState { it.feedState }

    val isFeedRefreshing by videoHomeViewModel.collectAsState { it.isRefreshing }
    // The indicator spins while isFeedRefreshing is true; a pull gesture calls refreshFeed, and
    // the spinner stops only when the view model's refreshing flag goes false.
    val refreshState =
        rememberPullRefreshState(
            refreshing = isFeedRefreshing,
            onRefresh = videoHomeViewModel::refreshFeed,
        )

    val snackbarState by videoHomeViewModel.collectAsState { it.snackBarState }
    val isTopBarVisible by videoHomeViewModel.collectAsState { it.showAppBar }
    val shouldOmitLiveLabel by videoHomeViewModel.collectAsState { it.isPlayGlobalLaunchEnabled }
    // A bouncing nav bar is the case where the navigation bar state is not visible.
    val hasBouncingNavBar =
        !isNavigationBarVisible(navigationBarViewModel.state.collectAsStateWithLifecycle().value)

    // pullRefresh gets the nested scroll the list leaves over at its top, so pulling down past the
    // first item starts a refresh.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .pullRefresh(refreshState)
    ) {
        VideoHomeScreen(
            feedState = screenState,
            listState = videoListState,
            isTopBarVisible = isTopBarVisible,
            shouldOmitLiveLabel = shouldOmitLiveLabel,
            snackbarState = snackbarState,
            onVideoClick = videoHomeViewModel::onVideoClicked,
            onReloadVideoFeedClick = videoHomeViewModel::reloadFeed,
            onSnackbarDismissed = videoHomeViewModel::onSnackbarDismissed,
            onVideoCollectionViewed = videoHomeViewModel::onVideoCollectionViewed,
            onBackClicked = videoHomeViewModel::onBackClicked,
            navigationBarEvents = navigationBarViewModel.navigationBarEvents,
            hasBouncingNavBar = hasBouncingNavBar,
        )

        // Drawn after the screen inside the Box, so it sits on top of the content at the top
        // centre.
        PullRefreshIndicator(
            refreshing = isFeedRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Each collection takes exactly one lazy item, so a list index is also the index of a row in
 * videoRows.
 */
@Composable
private fun VideoHomeContent(
    videoRows: List<VideoCollectionTeaser>,
    videoListState: LazyListState,
    onVideoClicked: (VideoTeaser, Int) -> Unit,
    onVideoCollectionViewed: (VideoCollectionTeaser, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reports the collection that scrolls into view.
    LaunchedEffect(videoListState, videoRows) {
        // Emits the current index first and then each change; for example, scrolling until row 3
        // is the top item calls onVideoCollectionViewed(videoRows[3], 3). getOrNull skips indices
        // past the end of the list, and a new videoRows list restarts the effect, so the top row
        // is reported again.
        snapshotFlow { videoListState.firstVisibleItemIndex }
            .collect { index ->
                videoRows.getOrNull(index)?.let { collection -> onVideoCollectionViewed(collection, index) }
            }
    }

    LazyColumn(
        modifier = modifier.testTag("collection-content-lazy-column"),
        state = videoListState,
        contentPadding = PaddingValues(
            top = AppTheme.dimen.spacing.list.top,
            bottom = AppTheme.dimen.spacing.list.bottom
        ),
    ) {
        items(videoRows) { collection ->
            VideoCollectionRow(collection = collection, onVideoClick = onVideoClicked)
        }
    }
}

/**
 * Maps the throwable to an error type and shows either the no-internet message or the generic one;
 * both retry through onRefreshButtonClicked.
 */
@Composable
private fun ErrorState(
    error: Throwable,
    onRefreshButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A request that found no connection (no host, refused, timed out) fails with an IOException.
    val errorType = if (error is IOException) NoInternetError else null

    // Built on every recomposition, before the branch, but it is only passed to the generic
    // message.
    val analyticsProductSource = error.message

    Column(
        modifier = modifier
    ) {
        when (errorType) {
            // Only the no-internet type gets the network wording; every other error type falls
            // through to the generic message.
            NoInternetError -> ErrorMessageNoInternet(
                messageRes = R.string.network_error_message,
                onRetryClick = onRefreshButtonClicked
            )

            else -> ErrorMessageGeneric(
                messageRes = R.string.generic_error_message,
                messageArg = analyticsProductSource,
                onRetryClick = onRefreshButtonClicked
            )
        }
    }
}

/**
 * Fills the space it is given and centres a single progress indicator both ways.
 */
@Composable
internal fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = AppTheme.colors.content.indicator)
    }
}
