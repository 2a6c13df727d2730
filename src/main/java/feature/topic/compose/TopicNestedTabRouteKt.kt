/*
 * Shows the topic screen as a nested tab inside the home tabs and adds tab event handling before
 * the usual topic content. The events handler receives the home tab position from the topic view
 * model, the shared list state and the home tabs' selection flow, and the same list state then
 * goes to the topic route.
 */
package feature.topic.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.home.tabs.HomeTabsViewModel
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
import app.article.state.ScreenState
import app.article.state.TopicViewModel

/**
 * Provides features in addition to those from [TopicRoute].
 */
@Composable
fun TopicNestedTabRoute(
    screenId: WindowWidthSizeClass,
    topicViewModel: TopicViewModel,
    playerViewModel: AudioPlayerViewModel,
    navController: NavController,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    onChangeTab: ((Int) -> Unit)? = {},
    tabsViewModel: HomeTabsViewModel = viewModel(),
) {
    // Reading the value here recomposes this route whenever the home tab position changes.
    val homeTabPosition = topicViewModel.collectAsState(ScreenState::homeTabPosition).value

    TopicTabEventsHandler(
        tabsViewModel.eventFlow,
        lazyListState,
        homeTabPosition,
        topicViewModel::onPageSelectedInNestedTab,
        tabsViewModel.selectedHomeTab,
        onChangeTab,
    )

    TopicRoute(
        screenId,
        topicViewModel,
        playerViewModel,
        navController,
        lazyListState,
        modifier,
    )
}
