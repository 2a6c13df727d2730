/*
 * Builds the home screen: a collapsing top bar, a tab row, and below it a single feed, a loading
 * spinner or a pager of tabs, depending on the tab state from NestedHomeTabsViewModel.
 * TabScreenWithViewPagerCompose keeps the pager page and the view model's selected index in step
 * in both directions. It also keeps one saved list scroll state per tab title. A fragment result
 * with a fixed key refreshes consent and the home feed. The insider button either opens its
 * deeplink at once or stores it until the circular overlay animation asks to navigate.
 */
package app.home.tabs

import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.LocalContext
import app.insider.ui.EventUiModel as CalendarEvent
import com.priraro.liskov.feature.home.HomeScreen as HomeRoute
import com.priraro.liskov.feature.home.HomeViewModel
import feature.toc.TodayTab as HomeFeedTab
import feature.toc.Titled as HomeTabData
import feature.toc.RichTopicTab as TopicTab
import app.feed.list.HomeTopAppBar
import app.feed.list.HomeTabsSuccess as LoadedTabsState
import app.feed.list.HomeTabsLoading as LoadingTabsState
import app.feed.list.HomeTabsDisabled as SingleFeedTabsState
import app.home3.LifeCycleEvent
import app.navigation.NavBarPage as NavigationBarEvent
import app.navigation3.NavigationBarViewModel
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.navigation.NavBarPage as NavBarDestination
import app.player.ui2.PlayerViewModel
import app.article.state.ScreenState as TopicState
import app.article.state.TopicViewModel
import feature.topic.compose.TopicNestedTabRoute
import app.ui.insider.blackInsideCircularOverlay
import app.ui.theme.ThemeModifier
import app.videohome.tabs.VideoHomeTabType
import com.priraro.lamarr.R
import compose.provider.SnackbarProvider
import homecontract.TabClicked
import app.ui.state.LazyListStateMapSaver
import app.ui.theme.AppTheme
import com.airbnb.mvrx.compose.mavericksViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Registers the fragment result listener once, when this first enters composition. Because the
 * effect is keyed on Unit, the onReceived lambda captured then is the one the listener keeps
 * calling. FragmentManager ties the listener to lifecycleOwner and drops it when that lifecycle is
 * destroyed.
 */
@Composable
fun FragmentResultReceiver(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    onReceived: () -> Unit
) {
    LaunchedEffect(Unit) {
        // Any result posted under this key fires the callback, and the key and bundle are ignored.
        // Only one listener per key is kept, so registering again with the same key replaces the
        // earlier one.
        fragmentManager.setFragmentResultListener("home_tabs_result", lifecycleOwner) { _, _ ->
            onReceived()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NestedHomeTabsScreen(
    nestedHomeTabsViewModel: HomeTabsViewModel,
    homeViewModel: HomeViewModel,
    navigationBarViewModel: NavigationBarViewModel,
    playerViewModel: PlayerViewModel,
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    navController: NavController,
    addToCalendarClick: (CalendarEvent, Int) -> Unit,
    onMenuClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onVideoTabDeeplinkClick: (Map<String, Any>) -> Unit,
    modifier: Modifier = Modifier
) {
    // A returned result forces a manual consent refresh first and then reloads the home feed for
    // the same lifecycle owner.
    FragmentResultReceiver(fragmentManager, lifecycleOwner) {
        nestedHomeTabsViewModel.refreshData(true)
        homeViewModel.onLifecycleEvent(LifeCycleEvent.BACKGROUND_TO_FOREGROUND)
    }

    // With enterAlways, the top bar collapses as content scrolls up and comes back on any downward
    // scroll. Its nested scroll connection is attached in both branches of scaffoldModifier below.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val tabsState by nestedHomeTabsViewModel.state.collectAsState()
    val selectedTabIndex by nestedHomeTabsViewModel.selectedHomeTab.collectAsState()
    // Only this flow is collected with lifecycle awareness, so showUpgrade stops updating while
    // the owner is below STARTED. The other flows keep collecting for as long as the composition
    // lives.
    val showUpgrade by nestedHomeTabsViewModel.homeTabsUseCases.showUpgradeButton().collectAsStateWithLifecycle(false)
    val homeUiState by homeViewModel.homeUiState.collectAsState()
    val navigationBarEvents = navigationBarViewModel.navigationBarEvents

    // Deeplink opened once the insider overlay animation has finished
    val pendingDeeplink = remember { mutableStateOf<Map<String, Any>?>(null) }
    // Together with overlayCenter and insiderButtonCoordinates, this is plain remembered state, so
    // it is lost across configuration changes.
    val showInsiderOverlay = remember { mutableStateOf(false) }
    val overlayCenter = remember { mutableStateOf<Offset?>(null) }
    val insiderButtonCoordinates = remember { mutableStateOf<Rect?>(null) }

    // The circular overlay modifier is only chained when the feature flag is on. When the flag is
    // off, the insider click navigates directly and these overlay states stay unused.
    val scaffoldModifier = if (homeUiState.featureFlags.insiderCircularAnimEnabled) {
        modifier
            .background(AppTheme.colors.background.primary)
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .blackInsideCircularOverlay(
                isVisible = showInsiderOverlay.value,
                center = overlayCenter.value,
                onNavigate = { pendingDeeplink.value?.let { onVideoTabDeeplinkClick(it) } },
                onFinished = { showInsiderOverlay.value = false },
                applyInsiderTheme = { playerViewModel.setThemeModifier(ThemeModifier.INSIDER) }
            )
    } else {
        modifier
            .background(AppTheme.colors.background.primary)
            .nestedScroll(scrollBehavior.nestedScrollConnection)
    }

    Scaffold(
        modifier = scaffoldModifier,
        topBar = {
            HomeTopAppBar(
                onMenuClick = onMenuClick,
                onInsiderClick = {
                    val deeplink = mapOf<String, Any>("video_home_tab_selection" to VideoHomeTabType.INSIDER.ordinal)
                    // With the overlay enabled, navigation waits for its animation
                    if (homeUiState.featureFlags.insiderCircularAnimEnabled) {
                        pendingDeeplink.value = deeplink
                        // Uses the centre of the button's bounds in the root layout as the circle
                        // origin. This is null if the button has not reported its coordinates yet.
                        overlayCenter.value = insiderButtonCoordinates.value?.center
                        showInsiderOverlay.value = true
                    } else {
                        // Without the overlay, the deeplink is opened immediately with no
                        // animation.
                        onVideoTabDeeplinkClick(deeplink)
                    }
                },
                scrollBehavior = scrollBehavior,
                insiderSelected = showInsiderOverlay.value,
                showInsiderButton = homeUiState.featureFlags.insiderEnabled,
                showUpgradeButton = showUpgrade,
                onUpgradeClick = onUpgradeClick,
                onInsiderBoundsChanged = { insiderButtonCoordinates.value = it }
            )
        },
        containerColor = AppTheme.colors.background.primary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(AppTheme.colors.background.primary)
        ) {
            // The tab row is shown above every state, including loading. It reports taps to the
            // view model, which then changes selectedTabIndex.
            CustomTabsHome(
                selectedTabIndex,
                tabsState,
                nestedHomeTabsViewModel.stringResourceProvider.getString(R.string.home),
                { index: Int -> nestedHomeTabsViewModel.handleAction(TabClicked(index)) },
                Modifier.padding(top = AppTheme.dimen.spacing.small)
            )
            // A single feed shows HomeRoute without a pager or saved list state.
            when (tabsState) {
                is SingleFeedTabsState -> HomeRoute(
                    homeViewModel,
                    playerViewModel,
                    navigationBarViewModel,
                    addToCalendarClick,
                )

                is LoadingTabsState -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }

                is LoadedTabsState -> {
                    // tabsState is a delegated property and cannot be smart cast, so it is cast
                    // again here. If the state changed in between, this falls back to an empty
                    // list, and the pager then has zero pages.
                    val homeTabData = (tabsState as? LoadedTabsState)?.homeTabData ?: emptyList()
                    // The final lambda sets the top bar's height offset to 0, fully expanding it
                    // when a topic tab reports it scrolled to the top.
                    TabScreenWithViewPagerCompose(
                        nestedHomeTabsViewModel,
                        homeViewModel,
                        playerViewModel,
                        navigationBarViewModel,
                        lifecycleOwner,
                        homeTabData,
                        navController,
                        addToCalendarClick,
                        onVideoTabDeeplinkClick,
                        { scrollBehavior.state.heightOffset = 0f }
                    )
                }
            }
        }
    }
}

/**
 * Shows homeTabData as horizontal pages and keeps pager and view model in step. A page change made
 * by swiping is sent to onTabSelected. A change in selectedTabIndex from elsewhere animates the
 * pager. The view model is registered as a lifecycle observer for lifecycleOwner.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun TabScreenWithViewPagerCompose(
    nestedHomeTabsViewModel: HomeTabsViewModel,
    homeViewModel: HomeViewModel,
    playerViewModel: PlayerViewModel,
    navigationBarViewModel: NavigationBarViewModel,
    lifecycleOwner: LifecycleOwner,
    homeTabData: List<HomeTabData>,
    navController: NavController,
    addToCalendarClick: (CalendarEvent, Int) -> Unit,
    onVideoTabDeeplinkClick: (Map<String, Any>) -> Unit,
    onScrollToTop: () -> Unit,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    // The width class is only passed on to topic tabs.
    val windowSize = calculateWindowSizeClass(LocalContext.current as android.app.Activity)
    val selectedTabIndex by nestedHomeTabsViewModel.selectedHomeTab.collectAsState()
    // The page count lambda reads homeTabData.size, so the pager follows the current list size.
    val pagerState = rememberPagerState { homeTabData.size }
    // Scroll positions of the tab lists, kept per tab title
    val listStates = rememberSaveable(saver = LazyListStateMapSaver) {
        // Seeds one list state per initial title and survives recreation through
        // LazyListStateMapSaver. If titles repeat, they share a single entry. Titles added later
        // get a state from getOrPut inside the pager.
        homeTabData.associateTo(mutableMapOf()) { it.title to LazyListState(0, 0) }
    }

    LaunchedEffect(Unit) {
        // The check against the current selectedTabIndex stops a loop. For example, a tap selects
        // 2, the pager animates to page 2, and currentPage 2 equals the index, so onTabSelected is
        // not called again.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != selectedTabIndex) {
                nestedHomeTabsViewModel.selectTab(page)
            }
        }
    }

    // Reselecting the home destination in the navigation bar is passed to the view model.
    NavBarReselectedEventHandler(navigationBarViewModel.navigationBarEvents, NavBarDestination.HomePage) {
        nestedHomeTabsViewModel.handleAction(TabClicked(selectedTabIndex))
    }

    // Re-registers if lifecycleOwner changes. The observer is always removed on dispose, so the
    // view model is not held by an old lifecycle.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(nestedHomeTabsViewModel)
        onDispose { lifecycleOwner.lifecycle.removeObserver(nestedHomeTabsViewModel) }
    }

    // Restarts on each new index, cancelling an animation still running toward the old one.
    LaunchedEffect(selectedTabIndex) {
        pagerState.animateScrollToPage(selectedTabIndex)
    }

    // With zero pages beyond the viewport, only visible pages are composed. Keying by title keeps
    // a page's state attached to its tab if the list order changes.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 0,
        flingBehavior = homeTabPagerFlingSpecs(pagerState),
        key = { page -> homeTabData[page].title }
    ) { page ->
        val title = homeTabData[page].title
        // The map is keyed by title, not by index, so each tab's scroll position follows the tab
        // if pages move.
        val listState = listStates.getOrPut(title) { LazyListState(0, 0) }
        // Feed tabs reuse HomeRoute with this page's list state and index. Topic tabs get their
        // own view model.
        when (homeTabData[page]) {
            is HomeFeedTab -> HomeRoute(
                homeViewModel,
                playerViewModel,
                navigationBarViewModel,
                addToCalendarClick,
            )

            is TopicTab -> {
                // Each title gets its own TopicViewModel, scoped to lifecycleOwner, so two topic
                // tabs with the same title would share one. The tab data is passed in as its
                // arguments.
                val topicViewModel = mavericksViewModel<TopicViewModel, TopicState>(
                    scope = lifecycleOwner,
                    keyFactory = { homeTabData[page].title },
                    argsFactory = TopicTabSupplier(homeTabData, page, 1)
                )
                // Gives the topic route its own snackbar host.
                SnackbarProvider {
                    TopicNestedTabRoute(
                        windowSize.widthSizeClass,
                        topicViewModel,
                        playerViewModel,
                        navController,
                        listState,
                        onChangeTab = { _ ->
                            if (page == selectedTabIndex) {
                                // Acts only for the selected page. It snaps the pager back onto
                                // that page if it is partly offset, then expands the top bar.
                                coroutineScope.launch { pagerState.animateScrollToPage(page) }
                                onScrollToTop()
                            }
                        },
                        tabsViewModel = nestedHomeTabsViewModel
                    )
                }
            }
        }
    }
}

/**
 * The snap spring uses stiffness 200f, the value of Spring.StiffnessLow, for a slower settle. The
 * animation ends once it is within one pixel of the target page.
 */
@Composable
fun homeTabPagerFlingSpecs(pagerState: PagerState): TargetedFlingBehavior =
    PagerDefaults.flingBehavior(
        state = pagerState,
        snapAnimationSpec = spring(stiffness = 200f, visibilityThreshold = 1f)
    )
