/*
 * Builds the home screen's composable entry point, which ties the home, tabs and audio player view
 * models to HomeScreen. Home UI state and the refreshing flag are collected with lifecycle
 * awareness, and tab state and player state are collected as well; all of it is passed down along
 * with callbacks that forward user actions to the view models. Pull-to-refresh reloads both home
 * and tabs, but only the home view model's flag drives the spinner. A lifecycle observer forwards
 * resume and pause, and signals when home is left. One-off view model events go to HomeEvents,
 * which receives audio actions through HomeEventCallbacks.
 */
package app.home2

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
import audio.AudioPlayerState
import app.player.ui2.AudioPlayerViewModel
import bottomnav.BottomNavItem
import app.ui.bottomsheet.DeleteActionBottomSheet
import calendar.CalendarEvent
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import compositionlocals.LocalViewModel
import homestate.CollectionsLoading
import homestate.HomeTabsLoaded
import app.home.tabs.HomeTabsViewModel
import kotlinx.coroutines.flow.asStateFlow
import navbar.NavBarReselectedEventHandler
import navigation.NavigationController
import player.resolvePlayerState
import screen.screenConfigOf
import flow.s1_2
import video.BindVideoAutoPlayHost

/**
 * A composable that observes lifecycle events and triggers HomeViewModel callbacks.
 */
@Composable
private fun HomeLifecycleObserver(
    onResume: () -> Unit,
    onPause: () -> Unit,
    onHomeLeft: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner, so a new owner disposes the old registration
    // before registering again. That disposal also calls onHomeLeft.
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Only resume and pause are forwarded. Every other lifecycle event is ignored.
                    Lifecycle.Event.ON_RESUME -> {
                        onResume()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        onPause()
                    }

                    else -> {}
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)

        // The observer is removed before onHomeLeft runs, so no resume or pause callback can
        // arrive after home has been reported as left.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            onHomeLeft()
        }
    }
}

/**
 * Launches the page load effect, restarted whenever [isHomeLoading] changes.
 */
@Composable
private fun HomePageLoadEffect(
    isHomeLoading: Boolean,
    isAnimationsDisabled: Boolean,
    onPageLoadStarted: () -> Unit,
) {
    // Only isHomeLoading is a key. A change from false to true with animations enabled calls
    // onPageLoadStarted once, and staying true across recompositions calls it no more. A change to
    // false restarts the effect but does nothing, and toggling isAnimationsDisabled alone never
    // reruns it.
    LaunchedEffect(isHomeLoading) {
        if (isHomeLoading && !isAnimationsDisabled) {
            onPageLoadStarted()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeRoute(
    navigationController: NavigationController,
    homeViewModel: HomeViewModel,
    onVideoTabDeeplinkClick: (Map<String, Any>) -> Unit,
    navigationBarEvents: s1_2,
    addToCalendarClick: (CalendarEvent, Int) -> Unit,
    homeTabsViewModel: HomeTabsViewModel = viewModel(),
    audioPlayerViewModel: AudioPlayerViewModel = mavericksActivityViewModel(),
    lazyListState: LazyListState = rememberLazyListState(),
    selectedTab: Int = -1,
) {
    val configurationData = screenConfigOf(LocalConfiguration.current)
    val uiState by homeViewModel.uiState.collectAsStateWithLifecycle()
    // The refreshing flow is exposed read-only and collected only while the lifecycle is at least
    // STARTED.
    val isRefreshing by homeViewModel.isRefreshing.asStateFlow().collectAsStateWithLifecycle()

    // One-off events from the home view model are handled here. Navigation and deeplink actions go
    // out directly, and audio actions go through the callbacks built at the end of this file.
    HomeEvents(
        homeViewModel.events,
        rememberHomeEventCallbacks(homeViewModel, audioPlayerViewModel),
        navigationController,
        onVideoTabDeeplinkClick,
    )

    // One pull refreshes both view models. The indicator follows only homeViewModel.isRefreshing,
    // so the tabs refresh may still be running after the spinner stops.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                homeViewModel.refresh()
                homeTabsViewModel.refresh()
            },
        )

    val tabsUiState by homeTabsViewModel.uiState.collectAsState()
    // The reselect handler is composed only once tabs are loaded. Until then, tapping Home again
    // on the bottom bar does not scroll.
    if (tabsUiState is HomeTabsLoaded) {
        NavBarReselectedEventHandler(navigationBarEvents, BottomNavItem.HomePage) {
            // Reselecting Home scrolls the shared list back to the first item with an animation.
            lazyListState.animateScrollToItem(0)
        }
    }

    // Tab events share the same list state as the screen, so they can move the list HomeScreen
    // shows.
    HomeTabEventsHandler(
        homeTabsViewModel.tabEvents,
        lazyListState,
        selectedTab,
    )

    HomeLifecycleObserver(
        onResume = homeViewModel::handleOnResume,
        onPause = homeViewModel::handleOnPause,
        onHomeLeft = homeViewModel::handleOnHomeLeft,
    )

    // Home counts as loading exactly while collectionsState is CollectionsLoading. This flag
    // drives the page load effect below.
    val isHomeLoading = uiState.collectionsState is CollectionsLoading
    val isAnimationsDisabled = homeViewModel.config.isAnimationsDisabled

    HomePageLoadEffect(
        isHomeLoading = isHomeLoading,
        isAnimationsDisabled = isAnimationsDisabled,
        onPageLoadStarted = { homeViewModel.onHomePageLoaded() },
    )

    // Audio Player Binding
    val isActuallyPlaying by audioPlayerViewModel.collectAsState(AudioPlayerState::isPlaying)
    val playerTrackValue by audioPlayerViewModel.collectAsState(AudioPlayerState::currentTrack)
    val mappedTrack = playerTrackValue?.track
    // If there is no current track, or it has no track, the URL falls back to an empty string.
    val currentUrl = mappedTrack?.url ?: ""
    val videoState = audioPlayerViewModel.collectAsState(AudioPlayerState::playbackState).value
    // Playback state, current URL and the playing flag are combined into one player state object
    // for HomeScreen.
    val playerStateObj = resolvePlayerState(videoState, currentUrl, isActuallyPlaying)
    val playbackStates = homeViewModel.playbackStates.collectAsStateWithLifecycle().value
    // Descendants, including the autoplay host and HomeScreen, read the home view model from
    // LocalViewModel rather than as a parameter.
    CompositionLocalProvider(
        LocalViewModel provides homeViewModel,
    ) {
        BindVideoAutoPlayHost()

        Box(
            modifier =
                Modifier
                    .testTag("CONTAINER")
                    .fillMaxSize()
                    .pullRefresh(state = pullRefreshState),
        ) {
            // Arguments are positional, so their order must match HomeScreen's parameter list
            // exactly. Most lambdas simply forward to the home view model.
            HomeScreen(
                configurationData.sizeClass,
                uiState,
                currentUrl,
                playerStateObj,
                playbackStates,
                isRefreshing,
                { homeViewModel.onArticleClick(it) },
                { teaser, collection, position -> homeViewModel.onTeaserClick(teaser, collection, position) },
                { homeViewModel.onShareClick(it) },
                { teaser, position -> homeViewModel.onTeaserViewed(teaser, position) },
                addToCalendarClick,
                homeViewModel::toggleBookmark,
                { url, title -> homeViewModel.onLinkClick(url, title) },
                { homeViewModel.onCollectionViewed(it) },
                { homeViewModel.onSeeAllClick(it) },
                { homeViewModel.onRetryClick() },
                homeViewModel::constructEmbedWebViewUrl,
                homeViewModel::prepareEmbedWebViewCookie,
                { teaser, collection, position -> homeViewModel.onAudioClick(teaser, collection, position) },
                lazyListState,
                Modifier,
                { teaser, collection, position -> homeViewModel.onVideoClick(teaser, collection, position) },
                { homeViewModel.onTabSelected(it) },
            )

            // The sheet is declared after HomeScreen inside the Box, so it draws above the content
            // while showDeleteBottomSheet is true.
            if (uiState.showDeleteBottomSheet) {
                DeleteActionBottomSheet(
                    onDeleteConfirm = { homeViewModel.onDeleteConfirm() },
                    onDeleteDismiss = { homeViewModel.onDeleteDismiss() },
                )
            }

            // Declared last, the indicator draws on top of the content and is pinned to the top
            // centre.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(alignment = Alignment.TopCenter),
            )
        }
    }
}

/**
 * Builds a new HomeEventCallbacks on each call. It forwards bookmark-collection lookup to the home
 * view model and podcast, episode, download and session playback to the audio player view model.
 */
@Composable
private fun rememberHomeEventCallbacks(homeViewModel: HomeViewModel, audioPlayerViewModel: AudioPlayerViewModel): HomeEventCallbacks =
    HomeEventCallbacks(
        homeViewModel::getArticleTeaserCollections,
        { track, source, tracks, index, section -> audioPlayerViewModel.playPodcast(track, source, tracks, index, section) },
        { urls, source, section -> audioPlayerViewModel.downloadAudioUrls(urls, source, section) },
        { episode, source, section -> audioPlayerViewModel.playEpisode(episode, source, section) },
        audioPlayerViewModel::playNowFromPlayerSession,
    )
