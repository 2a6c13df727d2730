/*
 * Builds the topic page. It reads slices of topic state from the topic view model, and follow
 * state from an optional follow view model. It routes both event streams to navigation, the audio
 * player and a follow bottom sheet. Then it draws TopicScreen inside a pull-to-refresh box with
 * the refresh indicator on top. State flows down into TopicScreen's parameters, and user actions
 * flow back up as lambdas and method references into the view models. The follow features (button,
 * events, snackbar, sheet) only switch on when a TopicFollowViewModel is passed.
 */
package feature.topic.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.lazy.LazyListState as w0
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.core.os.bundleOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import feature.player.composables.rememberActiveAudioTrack
import locals.LocalComponentIndex as LocalTopicViewModel
import androidx.navigation.NavController as q_2
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import app.snackbar.SnackBarState as SnackbarMessage
import app.topic2.TopicEventCallbacks as TopicEventHandlers
import app.topic2.TopicEvents
import app.topic2.TopicFollowEventCallbacks as TopicFollowEventHandlers
import app.topic2.TopicFollowEvents
import app.navigation.NavBarPage
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.SharedFlow
import app.article.state.TopicFollowViewModel
import app.article.state.TopicFollowViewEvent
import app.article.state.TopicViewModel
import com.airbnb.mvrx.compose.collectAsState

/**
 * Only topicViewModel and playerViewModel are required. Leaving out topicFollowViewModel gives a
 * null followButtonState, no follow event collection and no follow snackbar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun TopicRoute(
    topicId: WindowWidthSizeClass,
    topicViewModel: TopicViewModel,
    playerViewModel: AudioPlayerViewModel,
    navController: q_2,
    lazyListState: w0,
    modifier: Modifier = Modifier,
    topicFollowViewModel: TopicFollowViewModel? = null,
    accountState: SharedFlow<NavBarPage>? = null,
) {
    val uiModel by topicViewModel.collectAsState { it.nativeTopicState }
    val bookmarkedIds by topicViewModel.collectAsState { it.savedArticleIds }
    val readIds by topicViewModel.collectAsState { it.readArticleIds }
    val isContentLoading by topicViewModel.collectAsState { it.isHomeTabTopic }
    val isFollowable = topicViewModel.isFollowable
    val isLoading by topicViewModel.collectAsState { it.isRefreshing }
    // The refreshing flag comes from isRefreshing, not isContentLoading. A pull calls
    // reloadTopicData with true, while TopicScreen gets reloadTopicData as an unbound reference
    // and picks the argument itself.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = { topicViewModel.reloadTopicData(true) }
    )
    val snackbarMessage by topicViewModel.collectAsState { it.snackbarState }
    val activeAudioTrack = rememberActiveAudioTrack(playerViewModel)
    val hasError by topicViewModel.collectAsState { it.isRootLevelTopic }
    val scrollToIndex by topicViewModel.collectAsState { it.rootLevelTitleRes }
    // Collecting here hands TopicScreen a LazyPagingItems that stays subscribed to the articles
    // paging flow across recompositions.
    val articles = topicViewModel.articles.collectAsLazyPagingItems()

    // When there is no follow view model, the topic-load handler is an empty lambda, so topic
    // loads still work without follow support. Audio requests always go to the player's
    // playNowAudioContent.
    TopicEvents(
        topicViewModel.events,
        TopicEventHandlers(
            topicLoaded = topicFollowViewModel?.let { it::onTopicLoad } ?: {},
            playAudio = playerViewModel::playNowAudioContent
        ),
        navController
    )

    // These four reads each fall back to false or null without a follow view model. Only the three
    // booleans feed FollowButtonState.
    val isFollowing = topicFollowViewModel?.collectAsState { it.isFollowing }?.value ?: false
    val isFollowEnabled = topicFollowViewModel?.collectAsState { it.showFollow }?.value ?: false
    val isFollowLoading = topicFollowViewModel?.collectAsState { it.isLoading }?.value ?: false
    val followSnackbarMessage = topicFollowViewModel?.collectAsState { it.snackbarState }?.value
    val followButtonState = topicFollowViewModel?.let {
        TopicFollowUiState(isFollowing = isFollowing, showFollow = isFollowEnabled, isLoading = isFollowLoading, onFollow = it::onFollow)
    }

    // isOpen is local UI state. A follow event sets it to true, dismissing the sheet resets it,
    // and confirming the sheet navigates to the value the sheet passes back.
    var isOpen by remember { mutableStateOf(false) }
    if (isOpen) FollowTopicBottomSheet(
        onDismiss = { isOpen = false },
        onAuthenticate = { navController.navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to it)) },
        topicId = topicId
    )

    // A follow event opens the sheet rather than navigating. The follow snackbar's action opens
    // For You's topics (action_topic_to_foryoutopics).
    topicFollowViewModel?.let {
        TopicFollowEvents(
            events = it.followEvents,

            callbacks = TopicFollowEventHandlers(
                onOpenBottomSheet = {
                    isOpen = true
                },

                onNavigateToForYouTopics = { navController.navigate(R.id.action_topic_to_foryoutopics) }
            )
        )
    }

    // The follow error dialog's buttons: each closes it, and its retry loads the topic again.
    topicFollowViewModel?.let {
        LaunchedEffect(it) {
            it.eventFlow.collect { event ->
                topicViewModel.alertDialogManager.dismiss()
                if (event == TopicFollowViewEvent.RetryLoadingScreen) topicViewModel.reloadTopicData()
            }
        }
    }

    // The topic's own snackbar takes precedence over the follow snackbar.
    var currentSnackbarMessage: SnackbarMessage? = null
    // If neither message is set, both variables stay null, and TopicScreen shows no snackbar.
    var onSnackbarDismissed: ((SnackbarResult) -> Unit)? = null
    if (snackbarMessage != null) {
        currentSnackbarMessage = snackbarMessage
        onSnackbarDismissed = topicViewModel::onSnackbarDismissed
    } else if (followSnackbarMessage != null) {
        currentSnackbarMessage = followSnackbarMessage
        // This branch needs a non-null followSnackbarMessage, which can only come from a non-null
        // topicFollowViewModel. That is why the non-null assertion holds here.
        onSnackbarDismissed = topicFollowViewModel!!::onSnackbarDismissed
    }

    Box(
        modifier = modifier.fillMaxSize().pullRefresh(pullRefreshState)
    ) {
        // Descendants of TopicScreen can read the topic view model from LocalTopicViewModel
        // without it being passed down through parameters.
        CompositionLocalProvider(LocalTopicViewModel provides topicViewModel) {
            // The unnamed arguments are matched by position to TopicScreen's parameter order, so
            // changing that order there means updating this call as well.
            TopicScreen(
                topicId,
                uiModel,
                articles,
                bookmarkedIds,
                readIds,
                activeAudioTrack.activeAudioTrackId,
                activeAudioTrack.activeAudioTrackState,
                topicViewModel::onArticleTeaserClicked,
                { topicViewModel.onCollectionTeaserClicked(it) },
                topicViewModel::toggleBookmark,
                topicViewModel::reloadTopicData,
                { navController.popBackStack() },
                { teaser, index -> topicViewModel.onTeaserVisible(teaser, index) },
                { topicViewModel.onShareClicked(it) },
                lazyListState,
                isContentLoading,
                showNavBar = hasError,
                titleResId = scrollToIndex,
                navBarEvents = accountState,
                snackBarState = currentSnackbarMessage,
                onLoadResult = onSnackbarDismissed,
                followState = followButtonState,
                isFollowable = isFollowable,
                isAudioEnabled = topicViewModel.isAudioEnabled,
                isAdsObservabilityEnabled = topicViewModel.isAdsObservabilityEnabled,
            )
        }

        // Because the indicator is declared after TopicScreen in the Box, it draws over the
        // content, pinned to the top center.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
