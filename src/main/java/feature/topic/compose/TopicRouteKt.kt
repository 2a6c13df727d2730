/*
 * Builds the topic page. It reads slices of topic state from the topic view model, and follow
 * state from an optional follow view model. It routes both event streams to navigation, the audio
 * player and a follow bottom sheet. Then it draws TopicScreen inside a pull-to-refresh box with
 * the refresh indicator on top. State flows down into TopicScreen's parameters, and user actions
 * flow back up as lambdas and method references into the view models. The follow features (button,
 * events, snackbar, sheet) only switch on when a TopicFollowViewModel is passed.
 */
package feature.topic.compose

import account.AccountState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import audio.rememberActiveAudioTrack
import hl.w0
import locals.LocalTopicViewModel
import ou.q_2
import app.player.ui2.AudioPlayerViewModel
import snackbar.SnackbarMessage
import topic.TopicEventHandlers
import topic.TopicEvents
import topic.TopicFollowEventHandlers
import topic.TopicFollowEvents
import app.article.state.TopicFollowViewModel
import app.article.state.TopicViewModel
import viewstate.collectAsState

/**
 * Only topicViewModel and playerViewModel are required. Leaving out topicFollowViewModel gives a
 * null followButtonState, no follow event collection and no follow snackbar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun TopicRoute(
    topicId: Int,
    topicViewModel: TopicViewModel,
    playerViewModel: AudioPlayerViewModel,
    navController: q_2,
    lazyListState: w0,
    modifier: Modifier = Modifier,
    topicFollowViewModel: TopicFollowViewModel? = null,
    accountState: AccountState? = null,
) {
    val uiModel by topicViewModel.collectAsState { it.uiModel }
    val bookmarkedIds by topicViewModel.collectAsState { it.bookmarkedIds }
    val readIds by topicViewModel.collectAsState { it.readIds }
    val isContentLoading by topicViewModel.collectAsState { it.isContentLoading }
    val isFollowable = topicViewModel.isFollowable
    val isLoading by topicViewModel.collectAsState { it.isRefreshing }
    // The refreshing flag comes from isRefreshing, not isContentLoading. A pull calls
    // reloadTopicData with true, while TopicScreen gets reloadTopicData as an unbound reference
    // and picks the argument itself.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = { topicViewModel.reloadTopicData(true) }
    )
    val snackbarMessage by topicViewModel.collectAsState { it.snackbarMessage }
    val activeAudioTrack = rememberActiveAudioTrack(playerViewModel)
    val hasError by topicViewModel.collectAsState { it.hasError }
    val scrollToIndex by topicViewModel.collectAsState { it.scrollToIndex }
    // Collecting here hands TopicScreen a LazyPagingItems that stays subscribed to the articles
    // paging flow across recompositions.
    val articles = topicViewModel.articles.collectAsLazyPagingItems()

    // When there is no follow view model, the topic-load handler is an empty lambda, so topic
    // loads still work without follow support. Audio requests always go to the player's
    // playNowAudioContent.
    TopicEvents(
        topicViewModel.events,
        TopicEventHandlers(
            topicFollowViewModel?.let { it::onTopicLoad } ?: {},
            playerViewModel::playNowAudioContent
        ),
        navController
    )

    // These four reads each fall back to false or null without a follow view model. Only the three
    // booleans feed FollowButtonState.
    val isFollowing = topicFollowViewModel?.collectAsState { it.isFollowing }?.value ?: false
    val isFollowEnabled = topicFollowViewModel?.collectAsState { it.isFollowEnabled }?.value ?: false
    val isFollowLoading = topicFollowViewModel?.collectAsState { it.isLoading }?.value ?: false
    val followSnackbarMessage = topicFollowViewModel?.collectAsState { it.snackbarMessage }?.value
    val followButtonState = topicFollowViewModel?.let {
        FollowButtonState(isFollowing, isFollowEnabled, isFollowLoading, it::onFollow)
    }

    // isOpen is local UI state. A follow event sets it to true, dismissing the sheet resets it,
    // and confirming the sheet navigates to the value the sheet passes back.
    var isOpen by remember { mutableStateOf(false) }
    if (isOpen) FollowTopicBottomSheet(
        onDismiss = { isOpen = false },
        onConfirm = { navController.navigate(it) },
        topicId = topicId
    )

    // A follow event opens the sheet rather than navigating. An unfollow event leaves the screen
    // with navigateUp.
    topicFollowViewModel?.let {
        TopicFollowEvents(
            events = it.events,

            handlers = TopicFollowEventHandlers(
                onFollow = {
                    isOpen = true
                },

                onUnfollow = { navController.navigateUp() }
            )
        )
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
                activeAudioTrack.trackId,
                activeAudioTrack.playbackState,
                topicViewModel::onArticleTeaserClicked,
                { topicViewModel.onCollectionTeaserClicked(it) },
                topicViewModel::toggleBookmark,
                topicViewModel::reloadTopicData,
                { navController.popBackStack() },
                { teaser, index -> topicViewModel.onTeaserVisible(teaser, index) },
                { topicViewModel.onShareClicked(it) },
                lazyListState,
                isContentLoading,
                hasError = hasError,
                scrollToIndex = scrollToIndex,
                accountState = accountState,
                snackbarMessage = currentSnackbarMessage,
                onSnackbarDismissed = onSnackbarDismissed,
                followButtonState = followButtonState,
                isFollowable = isFollowable,
                isAudioEnabled = topicViewModel.isAudioEnabled,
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
