/*
 * Provides two routes that both end in ForYouTopicsScreenRoute. The composable route owns a lazy
 * list state and scrolls it back to the first item when the topics tab is reselected or the
 * bookmark nav bar page is reselected. It also turns screen resume into a Resumed action on the
 * topics view model and reports to its caller whether the list is at its top. The fragment route
 * passes on only the modifier and navController.
 */
package foryou.topics.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.navigation.NavController
import app.ui.foryou.ForYouTab
import app.ui.foryou.ForYouViewModel
import app.lifecycle3.ForYouEvents
import app.lifecycle3.ForYouEventCallbacks
import app.dispatch19.HomeNavViewModel
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.foryou2.ForYouViewModel as ForYouTopicsViewModel
import app.foryou2.ForYouAction
import app.ui.theme.LiskovTheme
import app.navigation.NavBarPage as PageType
import kotlinx.coroutines.launch

@Composable
fun ForYouTopicsComposableScreenRoute(
    navController: NavController,
    onTopReached: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    forYouViewModel: ForYouViewModel = hiltViewModel(),
    homeNavViewModel: HomeNavViewModel = hiltViewModel(),
    forYouTopicsViewModel: ForYouTopicsViewModel = hiltViewModel()
) {
    // selectedTab is null when selectedTabData returns null; collectAsState recomposes this route
    // whenever the view model state changes.
    val selectedTab =
        forYouViewModel.state.collectAsState().value.selectedTabData()?.forYouTabItem

    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()

    // animateScrollToItem suspends, so the reselect callback launches it in the remembered
    // coroutine scope.
    val callbacks = ForYouEventCallbacks(
        tabReselected = { scope.launch { lazyListState.animateScrollToItem(0) } },
        screenResumed = { forYouTopicsViewModel.dispatchAction(ForYouAction.Resumed) },
    )

    // Reports whether the list is scrolled to its first item
    LaunchedEffect(Unit) {
        // The Unit key starts the collection only once, and snapshotFlow emits only when the
        // boolean changes, so onTopReached is not called for every scroll frame.
        snapshotFlow { lazyListState.firstVisibleItemIndex == 0 }
            .collect { onTopReached(it) }
    }

    ForYouEvents(
        selectedTabType = selectedTab,
        events = forYouViewModel.events,
        forYouEventCallbacks = callbacks,
        tabType = ForYouTab.TOPICS
    )

    // PageType is an alias, so this handler reacts to reselection of the bookmark nav bar page.
    NavBarReselectedEventHandler(
        events = homeNavViewModel.navigationBarEvents,
        navParPage = PageType.BookmarkPage,
        action = { lazyListState.animateScrollToItem(0) }
    )

    // The same lazyListState is passed as gridState, so both scroll-to-top paths and the top check
    // act on the list actually shown.
    ForYouTopicsScreenRoute(
        modifier = modifier.padding(bottom = LiskovTheme.dimen.layout.bottomPadding),
        gridState = lazyListState,
        navController = navController
    )
}

@Composable
fun ForYouTopicsFragmentScreenRoute(
    navController: NavController,
    modifier: Modifier = Modifier
) {
    // No list state is passed here, so this route has none of the scroll or resume handling above.
    ForYouTopicsScreenRoute(
        modifier = modifier,
        navController = navController
    )
}
