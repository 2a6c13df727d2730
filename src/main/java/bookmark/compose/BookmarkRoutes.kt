/*
 * Provides two entry composables that each create their own lazy list state and hand it to
 * BookmarkScreenRoute. The composable route wires its view models: screen start and stop, For You
 * tab events, bookmark events, article navigation and a report of whether the list is at its top.
 * The fragment route only connects navigation bar reselection of the bookmark page to an animated
 * scroll to the top. The fragment route also forwards showTopLabel.
 */
package bookmark.compose

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.bookmark.BookmarksViewModel
import app.dispatch19.HomeNavViewModel
import app.navigation.NavBarPage as PlaybackCaptionPage
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import app.bookmark.BookmarksAction
import app.ui.foryou.ForYouTab
import app.ui.foryou.ForYouViewModel
import app.lifecycle3.ForYouEventCallbacks
import app.lifecycle3.ForYouEvents
import app.navigationbar.compose.NavBarReselectedEventHandler
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.navigation.NavController
import androidx.core.os.bundleOf
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData

/**
 * BookmarkScreenRoute gets false for both its third and fourth arguments here. The third is the
 * slot the fragment route fills with showTopLabel.
 */
@Composable
fun BookmarkComposableScreenRoute(
    index: WindowWidthSizeClass,
    navController: NavController,
    onTopReached: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BookmarksViewModel = hiltViewModel(),
    audioPlayerViewModel: AudioPlayerViewModel = mavericksActivityViewModel(),
    forYouViewModel: ForYouViewModel = hiltViewModel(),
) {
    val localLifecycle = LocalLifecycleOwner.current
    val localLazyListState = rememberLazyListState()
    val localScope = rememberCoroutineScope()

    // Keying remember on the view model keeps the lambda stable across recompositions. It is
    // rebuilt only when a different view model instance arrives.
    val onCloseAction = remember(viewModel) { { viewModel.handleAction(BookmarksAction.Cleanup) } }
    val onAddBookmarksAction = remember(audioPlayerViewModel) { audioPlayerViewModel::playAudio }
    // The callbacks object is rebuilt on every recomposition, but it wraps the remembered lambdas.
    val eventCallbacks = BookmarkEventCallbacks(onCloseAction, onAddBookmarksAction)

    // Reports whether the list is scrolled to its first item
    LaunchedEffect(Unit) {
        // snapshotFlow emits only when the boolean changes. For example, scrolling from item 3 to
        // item 2 emits nothing, and reaching item 0 emits true. Because the effect is keyed on
        // Unit, it keeps the onTopReached given at first composition.
        snapshotFlow { localLazyListState.firstVisibleItemIndex == 0 }.collect { onTopReached(it) }
    }
    // onScreenStarted runs when this enters composition or the lifecycle owner changes.
    // onScreenStopped runs when it leaves, or before the effect restarts for a new owner.
    DisposableEffect(localLifecycle) {
        viewModel.onScreenStarted()
        onDispose { viewModel.onScreenStopped() }
    }

    val forYouUiState by forYouViewModel.state.collectAsState()
    val forYouTabData = forYouUiState.selectedTabData()
    // Reselecting the tab jumps to the first item with scrollToItem, without animation. The
    // fragment route animates the same scroll.
    val onItemScrolledToTopAction: () -> Unit = remember(localScope, localLazyListState) {
        { localScope.launch { localLazyListState.scrollToItem(0) } }
    }
    val forYouCallbacks = ForYouEventCallbacks(
        tabReselected = onItemScrolledToTopAction,
        screenResumed = remember(viewModel) { { viewModel.handleAction(BookmarksAction.TrackPageView) } }
    )
    // The bookmarks tab type is passed together with the currently selected tab, and the callbacks
    // above are handed over for tab reselection and screen resume.
    ForYouEvents(
        selectedTabType = forYouTabData?.forYouTabItem,
        events = forYouViewModel.events,
        forYouEventCallbacks = forYouCallbacks,
        tabType = ForYouTab.BOOKMARKS,
    )

    val localScreenManager = viewModel.eventFlow
    BookmarkEvents(localScreenManager, eventCallbacks, navController)
    // A tapped saved article opens in the article screen, as the Saved tab's fragment opens it.
    LaunchedEffect(viewModel, navController) {
        // Each emitted id triggers one navigation to the article detail destination. Collection
        // restarts if the view model or nav controller changes.
        viewModel.articleOpenRequests.collect { id ->
            navController.navigate(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData(id)))
        }
    }
    BookmarkScreenRoute(index, modifier, false, false, localLazyListState)
}

@Composable
fun BookmarkFragmentScreenRoute(
    index: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
    showTopLabel: Boolean = true,
    navViewModel: HomeNavViewModel = hiltViewModel(),
) {
    val localLazyListState = rememberLazyListState()
    val localNavBarState = navViewModel.navigationBarEvents
    // Reselecting the bookmark page in the navigation bar animates the list back to its first
    // item.
    NavBarReselectedEventHandler(
        events = localNavBarState,
        navParPage = PlaybackCaptionPage.BookmarkPage,
        action = { localLazyListState.animateScrollToItem(0) }
    )
    BookmarkScreenRoute(index, modifier, showTopLabel, listState = localLazyListState)
}
