/*
 * Connects the home feed screen to its view models. It collects UI, refresh and item state from
 * HomeViewModel, tab state from HomeTabViewModel and playback state from the activity-scoped
 * PlayerViewModel, then passes them to HomeScreen along with click callbacks that call back into
 * HomeViewModel. Small private composables forward lifecycle resume and pause events, and the
 * first successful collections load, to HomeViewModel. Events from HomeViewModel are handled by
 * HomeEvents, using callbacks that send fetch and playback requests to the two view models.
 * HomeViewModel is provided as CompositionLocalHolder.LocalDefault, so every composable inside the
 * provider, including the video autoplay host, can read it.
 */
package app.home3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.CalendarEvent
import app.compose.dispatch.CompositionLocalHolder
import app.feed.list.CollectionsSuccess
import app.feed.list.TabsLoaded
import app.home.tabs.HomeTabViewModel
import app.navigation.NavController
import app.navigationbar.NavBarItem
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.player.playbackStateOf
import app.player.ui.PlayerState
import app.player.ui.PlayerViewModel
import app.theme.windowSizeClassOf
import app.ui.bottomsheet.DeleteActionBottomSheet
import app.video.autoplay.BindVideoAutoPlayHost
import com.airbnb.mavericks.compose.collectAsState
import com.airbnb.mavericks.compose.mavericksActivityViewModel
import ni1.u1_2

/**
 * Forwards only ON_RESUME and ON_PAUSE of the current lifecycle owner to the two callbacks and
 * ignores every other event.
 */
@Composable
private fun HomeLifecycleObserver(
    onResume: () -> Unit,
    onPause: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so when the owner changes, onDispose removes the old observer before a
    // new one is added; without the removal the observer would stay registered after the
    // composable leaves.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Calls onPageLoad once collections have loaded, unless the screen is being returned to from an
 * article.
 */
@Composable
private fun HomePageLoadEffect(
    hasLoadedOnce: Boolean,
    isReturningFromArticle: Boolean,
    onPageLoad: () -> Unit
) {
    // Keyed only on hasLoadedOnce, so a change to isReturningFromArticle alone does not rerun it.
    // For example, if hasLoadedOnce goes from false to true while isReturningFromArticle is false,
    // the load runs once, and later recompositions with the flag still true do nothing.
    LaunchedEffect(hasLoadedOnce) {
        if (hasLoadedOnce && !isReturningFromArticle) {
            onPageLoad()
        }
    }
}

/**
 * Sends collection fetches to HomeViewModel and every playback request to PlayerViewModel, passing
 * the arguments through unchanged; a new instance is built on each call.
 */
@Composable
private fun rememberHomeEventCallbacks(
    homeViewModel: HomeViewModel,
    playerViewModel: PlayerViewModel
): HomeEventCallbacks = HomeEventCallbacks(
    onFetchArticlesCollections = { homeViewModel.getArticleTeaserCollections() },
    onPlayAudio = { url, title, artworkUrl, subtitle, collectionName ->
        playerViewModel.playAudio(url, title, artworkUrl, subtitle, collectionName)
    },
    onPlayTwibAsPodcast = { show, artworkUrl, episodes ->
        playerViewModel.playTwibPodcast(show, artworkUrl, episodes)
    },
    onPlayVideo = { video, video2, playlistType ->
        playerViewModel.playVideo(video, video2, playlistType)
    },
    onPlayFromPlayerSession = playerViewModel::playNowFromPlayerSession
)

/**
 * initialTabIndex defaults to -1 and is passed straight to HomeTabEventsHandler together with the
 * same lazyListState that HomeScreen scrolls.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeRoute(
    navigationController: NavController,
    homeViewModel: HomeViewModel,
    onVideoTabDeeplinkClick: (Map<String, Any>) -> Unit,
    navigationBarEvents: u1_2<*>,
    addToCalendarClick: (CalendarEvent, Int) -> Unit,
    homeTabViewModel: HomeTabViewModel = viewModel(),
    // Player view model shared with the hosting activity
    playerViewModel: PlayerViewModel = mavericksActivityViewModel(),
    lazyListState: LazyListState = rememberLazyListState(),
    initialTabIndex: Int = -1
) {
    // Only the width class is used; it is passed to HomeScreen as its first argument.
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)
    val uiState by homeViewModel.uiState.collectAsStateWithLifecycle()
    val pageState by homeViewModel.isRefreshing.collectAsStateWithLifecycle()
    HomeEvents(
        homeViewModel.events,
        rememberHomeEventCallbacks(homeViewModel, playerViewModel),
        navigationController,
        onVideoTabDeeplinkClick
    )
    // The same refreshing flag drives the pull-refresh state, HomeScreen and the indicator, so all
    // three stay in step.
    val refreshing = pageState
    // One pull refreshes both view models, but the spinner follows only
    // HomeViewModel.isRefreshing, not the tab refresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            homeViewModel.refresh()
            homeTabViewModel.refresh()
        }
    )
    // The reselect handler is composed only while tabs are in TabsLoaded, so reselecting the home
    // item before the tabs load does not scroll.
    if (homeTabViewModel.uiState.collectAsState().value is TabsLoaded) {
        // Reselecting the home item scrolls the feed back to the top
        NavBarReselectedEventHandler(navigationBarEvents, NavBarItem.HomePage) {
            lazyListState.animateScrollToItem(0)
        }
    }
    HomeTabEventsHandler(homeTabViewModel.tabEvents, lazyListState, initialTabIndex)
    HomeLifecycleObserver(
        onResume = { homeViewModel.handleOnResume() },
        onPause = { homeViewModel.handleOnPause() }
    )
    HomePageLoadEffect(
        hasLoadedOnce = uiState.collections is CollectionsSuccess,
        isReturningFromArticle = homeViewModel.pageLoadState.isReturningFromArticle,
        onPageLoad = { homeViewModel.prefetchArticles() }
    )
    val isPlaying by playerViewModel.collectAsState(PlayerState::isPlaying)
    // Falls back to an empty string when there is no current item or track, so playbackStateOf
    // always gets a non-null id.
    val currentTrackId = playerViewModel.collectAsState(PlayerState::currentItem).value?.track?.id ?: ""
    val playbackState = playbackStateOf(
        playerViewModel.collectAsState(PlayerState::status).value,
        currentTrackId,
        isPlaying
    )
    val itemStates = homeViewModel.itemStates.collectAsStateWithLifecycle().value
    // Everything composed inside this block that reads LocalDefault receives this HomeViewModel.
    CompositionLocalProvider(CompositionLocalHolder.LocalDefault provides homeViewModel) {
        BindVideoAutoPlayHost()
        // The pull-refresh modifier on the container lets a pull anywhere over the feed start a
        // refresh.
        Box(
            modifier = Modifier
                .testTag("CONTAINER")
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // The arguments are passed by position, so their order must match the HomeScreen
            // parameter list.
            HomeScreen(
                windowSizeClass.widthSizeClass,
                uiState,
                currentTrackId,
                playbackState,
                itemStates,
                pageState,
                { homeViewModel.onCollectionHeaderClick(it) },
                { item, collection, position -> homeViewModel.onArticleClick(item, collection, position) },
                { homeViewModel.onTopicClick(it) },
                { item, collection -> homeViewModel.onShareClick(item, collection) },
                addToCalendarClick,
                homeViewModel::toggleBookmark,
                { item, collection -> homeViewModel.onItemVisible(item, collection) },
                { homeViewModel.onVideoClick(it) },
                { homeViewModel.onPodcastClick(it) },
                { homeViewModel.onRetryClick() },
                homeViewModel::constructEmbedWebViewUrl,
                homeViewModel::prepareEmbedWebViewCookie,
                { item, collection, position -> homeViewModel.onEmbedEvent(item, collection, position) },
                lazyListState,
                Modifier,
                { item, collection, position -> homeViewModel.onCarouselScroll(item, collection, position) },
                { homeViewModel.onDeleteClick(it) }
            )
            // The sheet is composed only while uiState.showDeleteBottomSheet is true; dismiss and
            // confirm both go back to HomeViewModel.
            if (uiState.showDeleteBottomSheet) {
                DeleteActionBottomSheet(
                    onDismiss = { homeViewModel.onDeleteDismiss() },
                    onConfirm = { homeViewModel.onDeleteConfirm() }
                )
            }
            // Placed last in the Box so it draws above the feed and the sheet, centred at the top.
            PullRefreshIndicator(
                pageState,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
