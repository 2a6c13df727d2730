/*
 * Builds the For You screen: a divider, a scrollable row of tabs and a pager that shows one tab's
 * content at a time. Both the row and the pager read selectedTab and tabList from the view model's
 * state, so they stay in step. Tab clicks and nav-bar reselection are sent back to the view model
 * as actions, and the pager scrolls whenever selectedTab in the state changes.
 */
package app.lifecycle3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feed.FeedComposableScreenRoute
import app.dispatch19.HomeNavViewModel
import androidx.navigation.NavController
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.navigation.NavBarPage as ForYouPageRoute
import app.ui.theme.AppTheme
import app.theme.windowSizeClassOf
import app.ui.foryou.ForYouTab
import app.ui.foryou.ForYouTabData
import app.ui.foryou.ForYouViewModel
import app.ui.foryou.ReselectCurrentTab
import app.ui.foryou.TabClicked
import bookmark.compose.BookmarkComposableScreenRoute
import downloadsui.ForYouDownloadsTabRoute
import foryou.newsletters.compose.ForYouNewslettersTabRoute
import foryou.topics.compose.ForYouTopicsComposableScreenRoute
import tabs.ForYouCustomTabs
import ui.tabs.LiskovScrollableTabRow
import tabs.Tab
import ui.tabs.ScrollableTabStyle as TabRowStyle

@Composable
fun ForYouScreen(
    appNavController: NavController,
    modifier: Modifier = Modifier,
    onBottomBarVisible: (Boolean) -> Unit = {},
    viewModel: ForYouViewModel = hiltViewModel(),
    homeViewModel: HomeNavViewModel = hiltViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and each read of value below
    // recomposes when the state changes.
    val collectAsState = viewModel.state.collectAsStateWithLifecycle()
    // The handler gets the nav-bar event stream, this screen's route and a callback that
    // dispatches ReselectCurrentTab; when the callback fires is up to the handler.
    NavBarReselectedEventHandler(
        homeViewModel.navigationBarEvents,
        ForYouPageRoute.ForYouPage,
        { viewModel.dispatchAction(ReselectCurrentTab) },
    )
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HorizontalDivider(
            Modifier.fillMaxWidth(1.0f),
            AppTheme.dimen.base.dividerThickness,
            AppTheme.colors.border.divider,
        )
        ForYouScrollableTabRow(collectAsState.value.selectedTab, collectAsState.value.tabList, viewModel)
        // The pager gets only the ForYouTab values, while the tab row also needs each entry's
        // position for click dispatch.
        ForYouScreenWithPager(
            collectAsState.value.selectedTab,
            appNavController,
            collectAsState.value.tabList.map { it.forYouTabItem },
            onBottomBarVisible,
        )
    }
}

@Composable
private fun ForYouScreenWithPager(
    selectedTab: Int,
    appNavController: NavController,
    tabs: List<ForYouTab>,
    onBottomBarVisible: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomputed from the current configuration, so a rotation or resize passes a new width class
    // to the bookmarks page.
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)
    // The pager starts on page 0. The page count is read through a lambda, so a tab list of a
    // different length changes the count.
    val pagerState = rememberPagerState(0, pageCount = { tabs.size })
    // Keyed on selectedTab, so the effect restarts on each change. On first composition it
    // animates from page 0 to the stored tab.
    LaunchedEffect(selectedTab) {
        pagerState.animateScrollToPage(selectedTab)
    }
    // Pages change only through the tab row, swiping is disabled.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(1f),
        beyondViewportPageCount = 0,
        userScrollEnabled = false,
        key = { page -> tabs[page] },
    ) { page ->
        when (tabs[page].ordinal) {
            // Content is chosen by enum ordinal, not by name. Ordinal 2 and any ordinal above 5
            // fall to the else branch and leave the page empty, so reordering ForYouTab constants
            // changes which screen a tab shows.
            0 -> ForYouTopicsComposableScreenRoute(appNavController, onBottomBarVisible)
            1 -> BookmarkComposableScreenRoute(windowSizeClass.widthSizeClass, appNavController, onBottomBarVisible)
            3 -> ForYouDownloadsTabRoute(onBottomBarVisible, appNavController)
            4 -> FeedComposableScreenRoute(appNavController, onBottomBarVisible)
            5 -> ForYouNewslettersTabRoute(appNavController, onBottomBarVisible)
            else -> {}
        }
    }
}

@Composable
private fun ForYouScrollableTabRow(
    selectedTab: Int,
    tabs: List<ForYouTabData>,
    viewModel: ForYouViewModel,
) {
    // The empty indicator and divider lambdas mean the row itself draws no selection underline or
    // bottom line.
    LiskovScrollableTabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier.padding(vertical = AppTheme.dimen.base.spacing.spacingHorizontal),
        edgePadding = AppTheme.dimen.base.spacing.edgePadding,
        style = TabRowStyle.None,
        indicator = {},
        divider = {},
    ) {
        // The click callback gets a list index but dispatches that entry's position. For example,
        // clicking index 1 whose data has position 4 sends TabClicked(4).
        ForYouCustomTabs(
            tabs.map { data ->
                val tab = data.forYouTabItem
                // Only the TOPICS tab gets a tag string; every other tab passes null.
                Tab(
                    stringResource(tab.info.titleRes),
                    tab.info.icon,
                    tab.info.selectedIcon,
                    if (tab == ForYouTab.TOPICS) "for-you-topic-pill" else null,
                )
            },
            selectedTab,
            { index -> viewModel.dispatchAction(TabClicked(tabs[index].position)) },
        )
    }
}
