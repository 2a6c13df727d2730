/*
 * Shows the For You area as a row of tabs above a pager with one page per section, all driven by
 * one UI state collected from the newsletters view model. A tap on a tab only reports the chosen
 * tab to the view model. The pager follows the state's selectedIndex rather than the tap itself,
 * so the state's selectedIndex is the one record of which page shows. A reselect of the For You
 * navigation bar item is forwarded to the view model together with the current state.
 */
package feature.foryou.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import app.ui.theme.AppTheme
import app.ui.theme.windowSizeOf
import feature.foryou.bookmarks.BookmarkComposableScreenRoute
import feature.foryou.downloads.ForYouDownloadsTabRoute
import feature.foryou.feed.FeedComposableScreenRoute
import app.dispatch16.ForYouNewslettersTabRoute
import feature.foryou.topics.ForYouTopicsComposableScreenRoute
import feature.foryou.viewmodel.ForYouSection
import feature.foryou.viewmodel.ForYouTab
import app.ui.foryou.ForYouViewModel as NewslettersCrossEntitlementViewModel
import navigation.NavigationDestination
import navigationbar.NavBarReselectedEventHandler
import ui.tabs.ForYouCustomTabs
import ui.tabs.LiskovScrollableTabRow
import ui.tabs.ScrollableTabItem
import ui.tabs.ScrollableTabStyle
import viewmodel.factory.NavController

@Composable
fun ForYouScreen(
    appNavController: NavController,
    modifier: Modifier = Modifier,
    onNavigation: (Boolean) -> Unit = {},
    newslettersViewModel: NewslettersCrossEntitlementViewModel = hiltViewModel(),
    navigationBarViewModel: NavigationBarViewModel =
        hiltViewModel<NavigationBarViewModel>(),
) {
    // Collection stops while the lifecycle is below started, so the tab row and pager recompose
    // from fresh state only while the screen is visible.
    val uiState by newslettersViewModel.uiState.collectAsStateWithLifecycle()
    val forYouSections = uiState.tabs

    // The lambda captures the uiState of the latest composition, so the view model receives the
    // state that is on screen when the reselect happens.
    NavBarReselectedEventHandler(
        reselected = navigationBarViewModel.reselected,
        navigationDestination = NavigationDestination.ForYouPage,
        onReselected = { newslettersViewModel.onReselected(uiState) },
    )

    Column(modifier = modifier) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = AppTheme.dimen.layout.dividerThickness,
            color = AppTheme.colors.content.divider,
        )

        // The tab row and the pager both take their lists from uiState.tabs in the same order, so
        // index i names the same tab in both; reordering one list alone would open the wrong page.
        ForYouScrollableTabRow(uiState.selectedIndex, forYouSections, newslettersViewModel)

        ForYouScreenWithPager(
            uiState.selectedIndex,
            appNavController,
            uiState.tabs.map { it.section },
            onNavigation,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ForYouScreenWithPager(
    tabSelectedIndex: Int,
    appNavController: NavController,
    forYouSections: List<ForYouSection>,
    onNavigation: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val windowSize = windowSizeOf(LocalConfiguration.current)

    // The page count is read through a lambda, so a change in the number of sections is picked up
    // without recreating the pager state.
    val pagerState = rememberPagerState(initialPage = 0) { forYouSections.size }

    // The key is the index, so this also runs on first composition; with tabs [TOPICS, FEED,
    // NEWSLETTERS] and selectedIndex 2, the pager jumps from its initial page 0 to page 2 at once.
    LaunchedEffect(tabSelectedIndex) {
        // When the selected tab changes by modifying selectedIndex we
        // scroll to the associated page
        pagerState.scrollToPage(tabSelectedIndex)
    }
    // Keying pages by section rather than position keeps each page's saved state tied to its
    // section when the list of tabs changes; with no extra pages kept beyond the viewport, only
    // the visible section's route is composed.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = 0,
        // Pages are changed only through the tab row
        userScrollEnabled = false,
        key = { forYouSections[it] },
    ) {
        // Any section without a branch here gets an empty page while its tab still appears in the
        // row.
        when (forYouSections[it]) {
            ForYouSection.TOPICS -> {
                ForYouTopicsComposableScreenRoute(appNavController, onNavigation)
            }

            ForYouSection.BOOKMARKS -> {
                // Only the bookmarks route receives the window width class derived from the
                // current configuration.
                BookmarkComposableScreenRoute(windowSize.width, appNavController, onNavigation)
            }

            ForYouSection.FEED -> {
                FeedComposableScreenRoute(appNavController, onNavigation)
            }

            ForYouSection.DOWNLOADS -> {
                ForYouDownloadsTabRoute(onNavigation, appNavController)
            }

            ForYouSection.NEWSLETTERS -> {
                ForYouNewslettersTabRoute(appNavController, onNavigation)
            }

            else -> Unit // Nothing to show
        }
    }
}

@Composable
private fun ForYouScrollableTabRow(
    tabSelectedIndex: Int,
    forYouSections: List<ForYouTab>,
    newslettersViewModel: NewslettersCrossEntitlementViewModel,
) {
    LiskovScrollableTabRow(
        selectedTabIndex = tabSelectedIndex,
        modifier = Modifier
            .padding(
                vertical = AppTheme.dimen.layout.tabRow.verticalPadding,
            ),
        edgePadding = AppTheme.dimen.layout.tabRow.edgePadding,
        style = ScrollableTabStyle.None,
        indicator = {},
        divider = {},
        tabs = {
            ForYouCustomTabs(
                forYouSections.map { forYouTab ->
                    ScrollableTabItem(
                        name = stringResource(forYouTab.section.config.title),
                        text = forYouTab.section.config.text,
                        icon = forYouTab.section.config.icon,
                        tag = if (forYouTab.section == ForYouSection.TOPICS) {
                            "for-you-topic-pill"
                        } else {
                            null
                        },
                    )
                },
                tabSelectedIndex,
                { index -> newslettersViewModel.onTabSelected(forYouSections[index]) },
            )
        },
    )
}
