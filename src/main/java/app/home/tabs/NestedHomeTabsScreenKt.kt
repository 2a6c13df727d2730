/*
 * Builds the home screen: a top app bar over a tab row and a body that shows a single home feed, a
 * loading spinner or a horizontal pager of tab pages, chosen by the tab view model's UI state. The
 * pager and the view model's selected index follow each other both ways: swipes are reported to
 * the view model, and index changes scroll the pager. Each page's scroll position lives in a
 * title-keyed cache saved outside the pager, so it survives pages being disposed. A fragment
 * result or a lifecycle event is forwarded to the view model. When a feature flag is on, a search
 * click fills a deeplink map and starts a circular overlay whose navigate step consumes that map.
 */
package app.home.tabs

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.dispatch19.HomeNavViewModel
import app.feed.list.HomeTabsDisabled
import app.feed.list.HomeTabsLoading
import app.feed.list.HomeTabsSuccess
import app.feed.list.HomeTopAppBar
import app.home.cache.ItemCache
import app.home3.HomeRoute
import app.home3.HomeViewModel
import app.insider.overlay.blackInsideCircularOverlay
import app.insider.ui.EventUiModel
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.navbar.NavigationBarEvent
import app.player.ui.PlayerViewModel
import app.saver.ItemCacheMapSaver
import app.screen.TabScreenTab
import app.ui.theme.AppTheme
import app.theme.windowSizeClass
import app.topics.model.TopicNestedTabState
import app.topics.model.TopicNestedTabViewModel
import feature.topic.compose.TopicNestedTabRoute
import compose.provider.SnackbarProvider
import com.airbnb.mvrx.compose.mavericksViewModel
import feature.toc.RichTopicTab
import feature.toc.Titled
import feature.toc.TodayTab
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Registers one listener for the "fragment_result" key, tied to lifecycleOwner, so the fragment
 * manager delivers results only while that owner is started and drops the listener when it is
 * destroyed. A later listener set for the same key replaces this one.
 */
@Composable
fun FragmentResultReceiver(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    onReceived: () -> Unit,
) {
    // Keyed on Unit, so the listener is registered once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        fragmentManager.setFragmentResultListener(
            "fragment_result",
            lifecycleOwner
        ) { _, _ ->
            onReceived()
        }
    }
}

/**
 * Chooses the body from tabsState and wires the shared top-bar scroll behavior, the overlay state
 * and the view model callbacks into the child routes.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
fun NestedHomeTabsScreen(
    nestedHomeTabsViewModel: HomeTabViewModel,
    homeViewModel: HomeViewModel,
    navigationBarViewModel: HomeNavViewModel,
    playerViewModel: PlayerViewModel,
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    navController: NavController,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
    onMenuClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onVideoTabDeeplinkClick: (Map<String, Any>) -> Unit,
    modifier: Modifier = Modifier,
) {

    // A result posted under the shared key makes the tab view model run onResume, reloading its
    // state while the screen stays shown.
    FragmentResultReceiver(
        fragmentManager = fragmentManager,
        lifecycleOwner = lifecycleOwner,
    ) {
        nestedHomeTabsViewModel.onResume()
    }

    // Enter-always behavior: the bar collapses as content scrolls up and returns on any reverse
    // scroll. The same object feeds the nested scroll connection, the top bar and the
    // onScrollToTop reset below.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    val tabsState by nestedHomeTabsViewModel.uiState.collectAsState()
    val selectedTab by nestedHomeTabsViewModel.selectedTabIndex.collectAsState()
    // Unlike the other states, this one stops collecting while the lifecycle is below started.
    val topBarSelected by nestedHomeTabsViewModel.topBarSelected.collectAsStateWithLifecycle()
    val rootState by homeViewModel.state.collectAsState()
    val navigationBarEvents = navigationBarViewModel.events

    // Deeplink parameters for the overlay's navigate step. They stay null until the first search
    // click, and until then onNavigate does nothing.
    val isFullscreen = remember {
        mutableStateOf<Map<String, Any>?>(null)
    }

    // Drives overlay visibility. It is set true by the search click and reset by the overlay's
    // onFinished, so each click plays the overlay once.
    val isSelected = remember {
        mutableStateOf(false)
    }

    val topBarTitle = remember {
        mutableStateOf<Offset?>(null)
    }

    val bannerState = remember {
        mutableStateOf<String?>(null)
    }

    // This flag only decides whether the overlay modifier is attached. The top bar is composed in
    // both cases.
    val showTopBar = rootState.featureFlags.insiderOverlay

    // The circular insider overlay is only attached when the feature flag is on.
    val screenModifier = if (showTopBar) {
        // Both branches keep the same background and nested scroll connection, so top-bar
        // collapsing behaves the same with or without the overlay.
        modifier
            .background(AppTheme.colors.background.primary, RectangleShape)
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .blackInsideCircularOverlay(
                visible = isSelected.value,
                center = topBarTitle.value,
                onNavigate = { isFullscreen.value?.let(onVideoTabDeeplinkClick) },
                onFinished = { isSelected.value = false },
                applyInsiderTheme = { playerViewModel.applyInsiderTheme() },
            )
    } else {
        modifier
            .background(AppTheme.colors.background.primary, RectangleShape)
            .nestedScroll(scrollBehavior.nestedScrollConnection)
    }

    // Zero content insets mean innerPadding covers only the top bar, with no system-bar padding
    // added.
    Scaffold(
        containerColor = AppTheme.colors.background.primary,
        modifier = screenModifier,
        contentWindowInsets = WindowInsets(0),
        topBar = {
            HomeTopAppBar(
                onMenuClick = onMenuClick,
                onSearchClick = {
                    isFullscreen.value = mapOf<String, Any>("video_home_tab_selection" to 1, "collection_type" to "masthead")
                    isSelected.value = true
                },
                scrollBehavior = scrollBehavior,
                currentTab = rootState.topBarHighlighted,
                showBanner = rootState.featureFlags.showBanner && !rootState.featureFlags.bannerDismissed,
                isSelected = topBarSelected,
                isInsiderLive = rootState.featureFlags.isInsiderLive,
                viewModel = onUpgradeClick,
                onTextChange = { bannerState.value = it })
        },
        content = { innerPadding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(AppTheme.colors.background.primary, RectangleShape)
            ) {
                // The tab row is composed in every state, including disabled and loading. A click
                // goes to onTabSelected, and the pager follows through the selected index effect
                // in the pager composable.
                CustomTabsHome(
                    selectedTabIndex = selectedTab,
                    state = tabsState,
                    topBarTitle = nestedHomeTabsViewModel.title.current(),
                    onTabClick = nestedHomeTabsViewModel::onTabSelected,
                    modifier = Modifier.padding(top = AppTheme.dimen.spacing.small)
                )

                // Exactly one of the three tab states fills the area under the tab row.
                when (tabsState) {
                    is HomeTabsDisabled -> {
                        // With tabs disabled, the feed is shown alone, without a per-page cache or
                        // page index.
                        HomeRoute(
                            navController = navController,
                            viewModel = homeViewModel,
                            onVideoTabDeeplinkClick = onVideoTabDeeplinkClick,
                            navigationBarEvents = navigationBarEvents,
                            addToCalendarClick = addToCalendarClick,
                            nestedHomeTabsViewModel = nestedHomeTabsViewModel,
                            playerViewModel = playerViewModel
                        )
                    }

                    is HomeTabsLoading -> {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator()
                        }
                    }

                    is HomeTabsSuccess -> {
                        // A delegated property cannot be smart-cast, so the list is re-read with a
                        // safe cast and falls back to an empty pager. Scrolling to top resets the
                        // bar's height offset to 0, which fully expands it again.
                        TabScreenWithViewPagerCompose(
                            nestedHomeTabsViewModel = nestedHomeTabsViewModel,
                            homeViewModel = homeViewModel,
                            playerViewModel = playerViewModel,
                            navigationBarEvents = navigationBarEvents,
                            lifecycleOwner = lifecycleOwner,
                            homeTabData = (tabsState as? HomeTabsSuccess)?.homeTabData ?: emptyList(),
                            navController = navController,
                            addToCalendarClick = addToCalendarClick,
                            onVideoTabDeeplinkClick = onVideoTabDeeplinkClick,
                            onScrollToTop = { scrollBehavior.state.heightOffset = 0f })
                    }
                }
            }
        }
    )
}

/**
 * Hosts the tab pages in a pager and keeps pager position, the view model's selected index,
 * nav-bar reselection and lifecycle events in step.
 */
@Composable
@ExperimentalFoundationApi
fun TabScreenWithViewPagerCompose(
    nestedHomeTabsViewModel: HomeTabViewModel,
    homeViewModel: HomeViewModel,
    playerViewModel: PlayerViewModel,
    navigationBarEvents: SharedFlow<NavigationBarEvent>,
    lifecycleOwner: LifecycleOwner,
    homeTabData: List<Titled>,
    navController: NavController,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
    onVideoTabDeeplinkClick: (Map<String, Any>) -> Unit,
    onScrollToTop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scope tied to this composition, needed to start the suspending page animation from a plain
    // callback.
    val coroutineScope = rememberCoroutineScope()

    // Width size class handed to topic pages for their layout.
    val windowSizeClass = LocalConfiguration.current.windowSizeClass

    val state by nestedHomeTabsViewModel.selectedTabIndex.collectAsState()

    // The page count is read from homeTabData through a lambda rather than fixed when the state is
    // first remembered.
    val pagerState = rememberPagerState(pageCount = homeTabData::size)

    // Title-to-cache map saved through ItemCacheMapSaver, so scroll positions outlive page
    // disposal and saved-state restoration. Entries are created lazily when a page is first shown.
    val tabStates = rememberSaveable(saver = ItemCacheMapSaver) {
        mutableMapOf<String, ItemCache>()
    }

    // Pager-to-view-model direction. Because state is a delegated read, the check uses the latest
    // index. Example: a swipe from 0 to 1 gives page 1 ≠ 0, so onPagerChanged(1) is called. A tab
    // click that sets the index to 2 scrolls the pager to 2, and 2 == 2 is not reported back,
    // which avoids a loop.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != state) nestedHomeTabsViewModel.onPagerChanged(page)
        }
    }

    // Tapping the home nav item again while it is selected calls the view model's onReselected.
    NavBarReselectedEventHandler(
        navigationBarEvents = navigationBarEvents,
        tab = TabScreenTab.HomePage,
        onReselected = { nestedHomeTabsViewModel.onReselected() }
    )

    // Keyed on the owner: a new owner gets a fresh observer, and onDispose removes the old one so
    // events are not forwarded twice or after leaving.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            nestedHomeTabsViewModel.onLifecycleEvent(event)
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // View-model-to-pager direction. It reruns on each index change and jumps without animation.
    LaunchedEffect(state) {
        pagerState.scrollToPage(page = state)
    }

    // With no pages beyond the viewport, off-screen pages are disposed, which is why the scroll
    // state sits in tabStates. Titles serve as page keys, cache keys and view model keys, so they
    // must be unique across tabs.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 0,
        flingBehavior = homeTabPagerFlingSpecs(pagerState),
        key = { index -> homeTabData[index].title },
        pageContent = { index ->
            val entry = homeTabData[index]
            val itemCache = tabStates.getOrPut(
                key = entry.title,
                defaultValue = {
                    ItemCache(
                        scrollPosition = 0,
                        scrollIndex = 0
                    )
                }
            )

            when (entry) {
                is TodayTab -> {
                    // The Today page reuses the home feed, with its own cache and page index.
                    HomeRoute(
                        navController = navController,
                        viewModel = homeViewModel,
                        onVideoTabDeeplinkClick = onVideoTabDeeplinkClick,
                        navigationBarEvents = navigationBarEvents,
                        addToCalendarClick = addToCalendarClick,
                        nestedHomeTabsViewModel = nestedHomeTabsViewModel,
                        playerViewModel = playerViewModel,
                        itemCache = itemCache,
                        pageIndex = index
                    )
                }

                is RichTopicTab -> {
                    // Each topic page gets its own view model, keyed per tab.
                    val topicViewModel = mavericksViewModel<TopicNestedTabViewModel, TopicNestedTabState>(
                        scope = lifecycleOwner,
                        keyFactory = { homeTabData[index].title },
                        argsFactory = { homeTabData[index] },
                    )

                    SnackbarProvider {
                        // onComplete advances only when this page is the selected one. Example:
                        // finishing page 2 while the index is 2 animates to page 3, re-expands the
                        // top bar, and then the page flow reports 3 to the view model.
                        TopicNestedTabRoute(
                            windowSizeClass.widthSizeClass,
                            topicViewModel,
                            playerViewModel,
                            navController,
                            itemCache,
                            onComplete = {
                                if (state == index) {
                                    // Launched because animateScrollToPage suspends and the
                                    // completion callback is not a coroutine.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(index + 1)
                                    }
                                    onScrollToTop()
                                }
                            },
                            nestedHomeTabsViewModel = nestedHomeTabsViewModel,
                        )
                    }
                }
            }
        }
    )
}

/**
 * Snap fling for the home pager. A spring with stiffness 200 settles pages, and the integer
 * visibility threshold, converted to float, ends the snap once within that many pixels of the
 * target.
 */
@Composable
@ExperimentalFoundationApi
fun homeTabPagerFlingSpecs(
    pagerState: PagerState
) = PagerDefaults.flingBehavior(
    state = pagerState,
    snapAnimationSpec = spring(stiffness = 200f, visibilityThreshold = Int.VisibilityThreshold.toFloat()),
)
