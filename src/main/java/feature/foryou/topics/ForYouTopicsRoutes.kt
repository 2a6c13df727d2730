/*
 * Wires the topics tab of For You to its view models around one shared LazyListState, which both
 * the screen and every scroll-related handler receive. Newsletter entitlement state is collected
 * into a section item that feeds ForYouEvents, together with callbacks built from the list state
 * and the topics view model. A nav bar reselect for the bookmark screen id runs an action on the
 * same list state. A launched effect watches that state and reports through onTopReached. The
 * fragment route shows the same screen with none of this wiring.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.bottombar.BottomBarReselectScreenId
import app.foryou.ForYouSection
import app.foryou.NewslettersLanneRixViewModel
import app.navbar.NavBarReselectedEventHandler
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel
import app.foryou2.ForYouTopicsViewModel
import app.ui.theme.AppTheme
import feature.foryou.compose.ForYouEventCallbacks
import feature.foryou.compose.ForYouEvents
import ou.q_2

@Composable
internal fun ForYouTopicsComposableScreenRoute(
    navController: q_2,
    onTopReached: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    newslettersViewModel: NewslettersLanneRixViewModel = hiltViewModel(),
    navBarViewModel: NavigationBarViewModel = hiltViewModel(),
    forYouTopicsViewModel: ForYouTopicsViewModel = hiltViewModel(),
) {
    // Collecting with collectAsState recomposes this route each time the newsletters state emits.
    val uiState by newslettersViewModel.state.collectAsState()

    // This stays null while the state carries no section event, and ForYouEvents receives it as
    // is.
    val newslettersItem = uiState.sectionEvent?.section

    val scope = rememberCoroutineScope()
    val topicTypeItemsListState = rememberLazyListState()
    // Keying remember on the scope and the list state reuses one action object across
    // recompositions and rebuilds it only when either key changes.
    val scrollToTop = remember(scope, topicTypeItemsListState) {
        ScrollToTopAction(scope, topicTypeItemsListState, 0)
    }
    val clearNewslettersBadge = remember(forYouTopicsViewModel) {
        TopicsViewModelAction(forYouTopicsViewModel, 0)
    }

    // This is rebuilt on every recomposition, but its two actions are remembered, so it always
    // holds the same instances.
    val listEventCallbacks = ForYouEventCallbacks(scrollToTop, clearNewslettersBadge)

    val topReachedEffect = remember(onTopReached, topicTypeItemsListState) {
        TopReachedEffect(topicTypeItemsListState, onTopReached, null, 0)
    }
    // Because Unit is the only key, the effect starts once when the route enters composition and
    // is cancelled when the route leaves it.
    LaunchedEffect(Unit, topReachedEffect)

    ForYouEvents(
        itemsData = newslettersItem,
        events = newslettersViewModel.entitlementJoinedFlow,
        eventCallbacks = listEventCallbacks,
        itemsSection = ForYouSection.TOPICS,
    )

    // The reselect action is remembered on the list state, so every reselect event moves the same
    // list the screen displays.
    NavBarReselectedEventHandler(
        bottomBarReselectState = navBarViewModel.entitlementJoinedFlow,
        screenId = BottomBarReselectScreenId.BookmarkPage,
        remember(topicTypeItemsListState) {
            ReselectScrollAction(0, null, topicTypeItemsListState)
        },
    )
    ForYouTopicsScreenRoute(
        navController = navController,
        modifier = modifier.padding(bottom = AppTheme.dimen.stringHash.screenContentHorizontalPadding),
        topicTypeItemsListState = topicTypeItemsListState,
    )
}

/**
 * This variant for fragment hosts forwards only the controller and the modifier, with no event
 * callbacks, top-reached tracking or reselect handling.
 */
@Composable
internal fun ForYouTopicsFragmentScreenRoute(
    navController: q_2,
    modifier: Modifier = Modifier,
) {
    ForYouTopicsScreenRoute(
        navController = navController,
        modifier = modifier,
    )
}
