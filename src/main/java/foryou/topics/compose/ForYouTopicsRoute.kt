/*
 * Wires the For You topics screen to its view models. It collects the ForYouViewModel state and
 * derives a load-more trigger from the list scroll position. It builds three handler objects whose
 * lambdas forward clicks to view-model calls or dispatched ForYouAction values. Audio playback and
 * scroll-to-top callbacks go to ForYouTopicsEvents along with the view model's event flow and the
 * NavController, and the state, handlers, shared list state and a pull-to-refresh action go to
 * ForYouTopicsScreen.
 */
package foryou.topics.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import feature.player.composables.rememberActiveAudioTrack
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import app.foryou2.ForYouBulkFollowTopicsHandler
import app.foryou2.ForYouMyTopicsHandler
import app.foryou2.ForYouOnboardingTopicsHandler
import app.foryou2.ForYouTopicsEventCallbacks
import app.foryou2.ForYouTopicsEvents
import app.foryou2.ForYouAction
import app.foryou2.OnTopicClick
import app.foryou2.ForYouViewModel
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.launch
import androidx.navigation.NavController as s_2
import app.player.ui2.PlayerViewModel
import androidx.compose.ui.Modifier.Companion as q_2
import androidx.compose.ui.Modifier as t

/**
 * The view models default to the viewModel and mavericksActivityViewModel helpers, so callers
 * normally pass only the NavController. The same gridState feeds the load-more check, scrollToTop
 * and the screen.
 */
@Composable
fun ForYouTopicsScreenRoute(
    navController: s_2,
    modifier: t = q_2,
    gridState: LazyListState = rememberLazyListState(),
    forYouViewModel: ForYouViewModel = hiltViewModel(),
    playerViewModel: PlayerViewModel = mavericksActivityViewModel()
) {
    val activeTrack = rememberActiveAudioTrack(playerViewModel)
    val uiScope = rememberCoroutineScope()
    // The State is read through .value inside derivedStateOf, so the trigger is recomputed when
    // isRefetching changes as well as when the layout changes.
    val uiState = forYouViewModel.state.collectAsState()

    // スクロール位置が末尾の1つ前に達したときのトリガー
    val shouldTriggerLoadMore by remember {
        derivedStateOf {
            val layoutInfo = gridState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // For example, with 10 items and last visible index 8, 8 >= 8 is true. With an empty
            // list the index falls back to 0, and 0 >= -2 holds, so the result is true whenever no
            // refetch is running.
            !uiState.value.isRefetching && lastVisibleIndex >= layoutInfo.totalItemsCount - 2
        }
    }

    // Because the effect is keyed on the boolean, it restarts only when the value flips.
    // loadMoreTopics runs once per false-to-true change, or at first composition if the value is
    // already true, not on every scroll frame.
    LaunchedEffect(shouldTriggerLoadMore) {
        if (shouldTriggerLoadMore) {
            forYouViewModel.loadMoreTopics()
        }
    }

    // scrollToItem is a suspend function, so scrollToTop launches it in the composition's scope.
    // The trailing Unit makes the lambda return Unit instead of the launched Job.
    val routeEventCallbacks =
        ForYouTopicsEventCallbacks(
            playAudio = remember(playerViewModel) {
                { trackId, title, audioUrl, imageUrl, position ->
                    playerViewModel.selectAudioTrack(trackId, title, audioUrl, imageUrl, position)
                }
            },
            scrollToTop = remember(uiScope, gridState) {
                { uiScope.launch { gridState.scrollToItem(0) }; Unit }
            })

    ForYouTopicsEvents(forYouViewModel.eventFlow, routeEventCallbacks, navController)

    // Reading uiState.value here recomposes the route on each state emission, and the handlers
    // below take their fields from this snapshot.
    val screenState = uiState.value

    // Topic clicks are looked up through forYouViewModel.topic before dispatch. This handler
    // passes the clicked item's id, while the bulk-follow handler receives the id directly.
    val onboardingActions = ForYouOnboardingTopicsHandler(
        onRetryClick = remember(forYouViewModel) { { forYouViewModel.dispatchAction(ForYouAction.Retry) } },
        onTopicClick = remember(forYouViewModel) { { forYouViewModel.dispatchAction(OnTopicClick(forYouViewModel.topic(it.id))) } },
        onGetStartedClick = remember(forYouViewModel) { { forYouViewModel.dispatchAction(ForYouAction.SaveSelection) } },
        onSeeAllTopicsClick = remember(forYouViewModel) { { forYouViewModel.seeAllTopics() } })

    val collectionsState = uiState.value.collectionsState
    val myTopicsActions = ForYouMyTopicsHandler(
        savedArticleIds = screenState.savedArticleIds,
        activeAudioTrackState = activeTrack.activeAudioTrackState,
        activeAudioTrackId = activeTrack.activeAudioTrackId,
        onTeaserClick = remember(forYouViewModel) {
            { articleId, title, position ->
                forYouViewModel.teaserClick(articleId, title, position)
            }
        },
        onAudioClick = remember(forYouViewModel) { { forYouViewModel.audioClick(it) } },
        onBookmarkClick = remember(forYouViewModel) {
            { articleId, title, position ->
                forYouViewModel.bookmarkClick(articleId, title, position)
            }
        },
        onTopicHeaderClick = remember(forYouViewModel) {
            { trackId, track ->
                forYouViewModel.topicHeaderClick(
                        trackId,
                        track
                    )
            }
        },
        onManageTopicsClick = remember(forYouViewModel) { { forYouViewModel.seeAllTopics() } },
        snackBarState = screenState.snackbarState
    )
    // The showGetStarted and isSubmittingGetStarted fields drive the bulk-follow button. Both its
    // click and onboarding's get-started click dispatch SaveSelection.
    val bulkFollowActions = ForYouBulkFollowTopicsHandler(
        selectedTopicIds = screenState.selectedTopicIds,
        showBulkFollowButton = screenState.showGetStarted,
        isSubmittingBulkFollow = screenState.isSubmittingGetStarted,
        onTopicClick = remember(forYouViewModel) { { forYouViewModel.dispatchAction(OnTopicClick(forYouViewModel.topic(it))) } },
        onBulkFollowClick = remember(forYouViewModel) { { forYouViewModel.dispatchAction(ForYouAction.SaveSelection) } },
        onSeeAllTopicsClick = remember(forYouViewModel) { { forYouViewModel.seeAllTopics() } })

    // Pull-to-refresh dispatches ForYouAction.Pull through the same remembered-lambda pattern.
    ForYouTopicsScreen(
        forYouTopicsState = screenState,
        forYouMyTopicsHandler = myTopicsActions,
        forYouBulkFollowTopicsHandler = bulkFollowActions,
        forYouOnboardingTopicsHandler = onboardingActions,
        scrollState = gridState,
        modifier = modifier,
        onRefresh = remember(forYouViewModel) { { forYouViewModel.dispatchAction(ForYouAction.Pull) } })
}
