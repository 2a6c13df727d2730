/*
 * Connects the For You topics screen to its view model and to the player view model held at
 * activity scope. It collects the view model's state, works out when the list has scrolled to its
 * last item so the next page can be requested, and sends one-off events from the event flow to the
 * player and to scroll callbacks. Callbacks are grouped into ForYouActions, ForYouCollectionState
 * and BulkFollowHandler, which forward to view model methods. Everything is then handed to
 * ForYouTopicsScreen along with the shared list state.
 */
package feature.foryou.topics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.foryou2.BulkFollowHandler
import app.foryou2.ForYouActions
import app.foryou2.ForYouCollectionState
import app.foryou2.ForYouTopicsEvents
import app.foryou2.ForYouTopicsViewModel
import app.foryou2.TopicsEventCallbacks
import app.player.ui.PlayerUiState as PlayerState
import androidx.navigation.NavController
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import kotlinx.coroutines.launch
import player.composables.rememberActiveAudioTrack
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState

/**
 * The list state defaults to one remembered here, so the pagination check, the scroll-to-top
 * handler and the rendered screen all act on the same list.
 */
@Composable
fun ForYouTopicsScreenRoute(
    navController: NavController,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    viewModel: ForYouTopicsViewModel = hiltViewModel(),
    playerViewModel: PlayerViewModel = mavericksActivityViewModel<PlayerViewModel, PlayerState>(),
) {
    val tracksState = rememberActiveAudioTrack(playerViewModel)
    val scope = rememberCoroutineScope()

    // --- State collection from the ViewModel ---
    val viewModelState by viewModel.viewState.collectAsState()

    // 1. Pagination trigger logic
    val isAtEnd by remember {
        derivedStateOf {
            val lastVisibleIndex = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            // The result is true only when the last visible index reaches the final item and more
            // pages exist. For example, with 20 items, index 19 visible and hasMorePages set, it
            // is true. An empty layout gives null and so false.
            lastVisibleIndex != null &&
                lastVisibleIndex >= lazyListState.layoutInfo.totalItemsCount - 1 &&
                viewModelState.hasMorePages
        }
    }

    // 2. Side effect to fetch next page
    LaunchedEffect(isAtEnd) {
        // The effect restarts only when isAtEnd changes, so each change from false to true
        // requests one page instead of one per scroll frame. A loaded page raises the item count,
        // which turns the flag false again.
        if (isAtEnd) {
            viewModel.loadNextPage()
        }
    }

    // 3. Event flow
    val eventFlow = viewModel.eventFlow

    // 4. HOISTED SIDE-EFFECT HANDLERS
    val handleBookmark = remember(playerViewModel) { playerViewModel::playAudio }
    // Because the lambda is remembered against scope and list state, it stays the same across
    // recompositions. The scroll runs on the composition's coroutine scope.
    val handleFollow: () -> Unit = remember(scope, lazyListState) {
        { scope.launch { lazyListState.animateScrollToItem(0) } }
    }

    // Group ALL event callbacks
    val eventCallbacks = TopicsEventCallbacks(
        onOpenArticle = handleBookmark,
        onToggleFollowTopic = handleFollow,
    )

    ForYouTopicsEvents(eventFlow, eventCallbacks, navController)

    // --- Actions, collection state and bulk follow ---

    // Create action handler groups
    val forYouActions = ForYouActions(
        onProfileClick = { viewModel.onProfileClick() },
        onStoreClick = { viewModel.onStoreClick(it) },
        onPFollowChange = { viewModel.onFollowChange() },
        onFetchSections = { viewModel.fetchSections() },
    )

    // This is rebuilt on every recomposition and pairs the view model's selected topics and errors
    // with the player's current playback state and audio id.
    val forYouCollectionState = ForYouCollectionState(
        selectedTopics = viewModelState.selectedTopics,
        audioPlaybackState = tracksState.playbackState,
        activeAudioId = tracksState.audioId,
        onClearTopicById = { id, label, position -> viewModel.clearTopicById(id, label, position) },
        onReorderTopics = { viewModel.reorderTopics(it) },
        onToggleFloatingState = { id, label, position -> viewModel.toggleFloatingState(id, label, position) },
        onRetrySectionById = { id, position -> viewModel.retrySectionById(id, position) },
        onOpenSectionById = { viewModel.openSections() },
        topicCollectionErrors = viewModelState.topicCollectionErrors,
    )

    val bulkFollowHandler = BulkFollowHandler(
        topics = viewModelState.bulkFollowTopics,
        isVisible = viewModelState.showBulkFollow,
        isLoading = viewModelState.isBulkFollowLoading,
        setBulkFollow = { viewModel.setBulkFollow(it) },
        toggleState = { viewModel.toggleBulkFollowState() },
        setProfileToTop = { viewModel.setProfileToTop() },
    )

    ForYouTopicsScreen(
        viewModelState = viewModelState,
        actions = forYouActions,
        collectionState = forYouCollectionState,
        bulkFollowActions = bulkFollowHandler,
        lazyListState = lazyListState,
        modifier = modifier,
        rememberStringHandler = { viewModel.refresh() },
    )
}
