/*
 * Draws the home screen's scrollable tab row from HomeState: while loading, one labelled tab
 * followed by placeholder tabs; with list content, one tab per content item; for any other state,
 * nothing. Both branches pass the same selectedIndex and tabSelected callback to
 * DefaultCustomTabs, so tapping a tab reports its position back to the caller.
 */
package app.home.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed.list.HomeStatePart as HomeState
import app.feed.list.HomeTabsLoading
import app.feed.list.HomeTabsSuccess
import tabs.DefaultCustomTabs
import tabs.SeasonTabsBase
import ui.tabs.LiskovScrollableTabRow
import tabs.TabPlaceholder as LoadingTab
import ui.tabs.ScrollableTabStyle
import tabs.TabItem as Tab

@Composable
internal fun CustomTabsHome(
    selectedIndex: Int,
    nestedHomeTabsState: HomeState,
    loadingFirstTabLabel: String,
    tabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (nestedHomeTabsState) {
        is HomeTabsLoading -> {
            // First tab shows the label, followed by placeholder tabs while loading
            val tabs: List<SeasonTabsBase> = listOf(Tab(loadingFirstTabLabel)) + List(9) { LoadingTab }
            // While loading there are ten tabs in total, so selectedIndex 0 to 9 lands on a tab
            // and index 0 is the labelled one.
            LiskovScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = modifier,
                style = ScrollableTabStyle.MatchScreen,
            ) {
                DefaultCustomTabs(
                    tabData = tabs,
                    selectedIndex = selectedIndex,
                    onTabSelected = tabSelected,
                )
            }
        }
        is HomeTabsSuccess -> {
            val tabs: List<Tab> = nestedHomeTabsState.homeTabData.map {
                // map keeps contentList order, so tab position n corresponds to contentList[n].
                Tab(it.title)
            }
            // An empty content list returns before drawing, so no tab row appears instead of an
            // empty one.
            if (tabs.isEmpty()) return
            LiskovScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = modifier,
                style = ScrollableTabStyle.MatchScreen,
            ) {
                DefaultCustomTabs(
                    tabData = tabs,
                    selectedIndex = selectedIndex,
                    onTabSelected = tabSelected,
                )
            }
        }
        else -> {}
    }
}
