/*
 * Builds the feed screen in Compose, from view-model wiring down to each bordered collection card.
 * FeedComposableScreenRoute collects state from the feed, For You and player view models and hands
 * it, with view-model method references as callbacks, to FeedScreen, which holds no state of its
 * own. FeedScreen picks a spinner, an error message or FeedCollectionsList from the collections
 * state, all under pull-to-refresh. The list puts a header, an optional account banner and then
 * one FeedCollectionContainer per collection, and every section shares one saveable map of scroll
 * states. One LazyListState is created in the route and shared by the list and the scroll-to-top
 * callback.
 */
package app.feed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banner.BannerInfo
import app.collection.teaser.CollectionTeaser
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import common.ScrollStatesSaver as SelectionSaver
import feed.compose.AddJobTitleModal
import app.model.article.FeaturedVideoData
import feed.compose.FeedHeader
import app.lifecycle3.ForYouEventCallbacks
import app.lifecycle3.ForYouEvents
import app.player.ui2.PlayerViewModel
import app.player.ui2.ClosedPlayerMode
import app.player.util.resolvePlaybackState as resolvePlayerStatus
import com.airbnb.mvrx.compose.collectAsState
import androidx.navigation.NavController
import app.feed.events.CollectionItem as CrossheadBodyItemKt
import app.feed.ForYouFeedViewModel as FeedViewModel
import app.theme.ThemeAccessor
import app.ui.theme.getScreenContentWidth
import app.ui.foryou.ForYouTab
import app.ui.foryou.ForYouViewModel
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.priraro.lamarr.R
import font.BannerStyle
import kotlinx.coroutines.launch

/**
 * A subtle container for a collection with a visible boundary.
 */
@Composable
private fun FeedCollectionContainer(
    modifier: Modifier = Modifier,
    withTopPadding: Boolean = true,
    content: @Composable () -> Unit,
): Unit {
    // Background and border use the same rounded shape, so the fill and the outline share corners;
    // the padding comes after the border, so it is applied inside the outline.
    Column(
        modifier = modifier
            .background(ThemeAccessor.colors.background.container, RoundedCornerShape(ThemeAccessor.dimen.ui.cornerRadius))
            .border(1.dp, ThemeAccessor.colors.border.subtle, RoundedCornerShape(ThemeAccessor.dimen.ui.cornerRadius))
            .padding(
                vertical = if (withTopPadding) ThemeAccessor.dimen.ui.horizontalPadding else 0.dp,
            ),
    ) {
        // When withTopPadding is false, both the top and the bottom padding are zero, because the
        // flag sets vertical padding.
        content()
    }
}

/**
 * Lays out the feed as one lazy column: the header, then the account banner if requested, then one
 * bordered container per collection item, each taking the screenContentWidth fraction of the width
 * and centred by the column's horizontal alignment.
 */
@Composable
private fun FeedCollectionsList(
    items: List<CrossheadBodyItemKt>,
    greeting: String,
    orgName: String,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    columns: Int,
    onArticleClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    onBookmarkClick: (ArticleTeaser, Int) -> Unit,
    onAudioClick: (ArticleTeaser, List<ArticleTeaser>, Int) -> Unit,
    onCreateAccount: () -> Unit,
    jobTitleUiState: JobTitleUiState,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    showAccountCreationMessage: Boolean = false,
    onSignIn: () -> Unit = {},
    onRetry: () -> Unit = {},
    onImpression: (ArticleTeaser, Int) -> Unit = { _, _ -> },
    onAddJobTitleClick: () -> Unit = {},
    onVideoClick: (FeaturedVideoData, Int) -> Unit = { _, _ -> },
): Unit {
    // Created once per list and passed to every section, so all sections read and write the same
    // saveable map rather than each holding its own.
    val scrollStates = createScrollStatesForCollections()
    val screenContentWidth = getScreenContentWidth()
    // The bottom padding adds bottomInset to the list padding, so the last collection can scroll
    // clear of the bottom inset.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = ThemeAccessor.dimen.ui.horizontalPadding,
            top = ThemeAccessor.dimen.list.topPadding,
            end = ThemeAccessor.dimen.ui.horizontalPadding,
            bottom = ThemeAccessor.dimen.list.bottomPadding + ThemeAccessor.dimen.ui.bottomInset,
        ),
        verticalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.ui.space.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Greeting header, rendered in-list so it scrolls with content
        item {
            // Always the first lazy item, so scrolling to item 0 brings the header into view.
            FeedHeader(greeting, orgName, Modifier.fillMaxWidth(screenContentWidth))
        }

        // When shown, this banner sits between the header and the collections, shifting their lazy
        // positions by one.
        if (showAccountCreationMessage) {
            item {
                FeedCreateAccountMessage(
                    onCreateAccount = onCreateAccount,
                    onSignIn = onSignIn,
                    modifier = Modifier.fillMaxWidth(screenContentWidth),
                )
            }
        }

        // The index passed on is the position within items, starting at 0 for the first collection
        // regardless of the header and banner items before it.
        itemsIndexed(items) { index, item ->
            FeedCollectionContainer(
                modifier = Modifier.fillMaxWidth(screenContentWidth),
                withTopPadding = false,
            ) {
                // All click, retry and impression callbacks are passed through unchanged, so the
                // section content reports back with the same argument shapes this list receives.
                FeedSectionContent(
                    item = item,
                    index = index,
                    scrollStates = scrollStates,
                    savedArticleIds = savedArticleIds,
                    activeAudioTrackId = activeAudioTrackId,
                    columns = columns,
                    jobTitleUiState = jobTitleUiState,
                    onArticleClick = onArticleClick,
                    onBookmarkClick = onBookmarkClick,
                    onAudioClick = onAudioClick,
                    onRetry = onRetry,
                    onImpression = onImpression,
                    onAddJobTitleClick = onAddJobTitleClick,
                    onVideoClick = onVideoClick,
                )
            }
        }
    }
}

/**
 * Feed content with pull-to-refresh, showing a loading indicator, an error message
 * or the list of collections depending on [state].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun FeedScreen(
    state: ForYouFeedUiState,
    activeAudioTrackId: String,
    columns: Int,
    onPullToRefresh: () -> Unit,
    onRetryClick: () -> Unit,
    onArticleClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    onBookmarkClick: (ArticleTeaser, Int) -> Unit,
    onAudioClick: (ArticleTeaser, List<ArticleTeaser>, Int) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    onCreateAccount: () -> Unit = {},
    onSignIn: () -> Unit = {},
    onSectionRetry: () -> Unit = {},
    onImpression: (ArticleTeaser, Int) -> Unit = { _, _ -> },
    onAddJobTitleClick: () -> Unit = {},
    onVideoClick: (FeaturedVideoData, Int) -> Unit = { _, _ -> },
): Unit {
    // A width fraction, used by both the error messages and the list so they share one content
    // width.
    val screenContentWidth = getScreenContentWidth()

    // Pull-to-refresh state and modifier
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = onPullToRefresh,
    )

    // The indicator is the Box's last child, so it draws over whichever state content is showing
    // and stays pinned to the top centre.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState)
            .fillMaxWidth()
            .background(ThemeAccessor.colors.background.screen),
        contentAlignment = Alignment.Center,
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            // Copied into a local val so the when branches below can smart-cast it and read
            // errorMessage or items.
            val collectionsState = state.collectionsState

            when (collectionsState) {
                is LoadingState -> {
                    // Fills the whole screen so the spinner sits in the middle.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator()
                    }
                }
                is NetworkState -> {
                    // Retry goes to onRetryClick, the same callback as the generic error;
                    // onSectionRetry is used only from within the list.
                    ErrorMessageNoInternet(
                        R.string.network_error_message,
                        Modifier.fillMaxWidth(screenContentWidth).padding(ThemeAccessor.dimen.ui.space.medium),
                        onRetryClick,
                    )
                }
                is Generic -> {
                    // Also shows the error's own errorMessage beside the generic string resource.
                    ErrorMessageGeneric(
                        R.string.generic_error_message,
                        Modifier.fillMaxWidth(screenContentWidth).padding(ThemeAccessor.dimen.ui.space.medium),
                        collectionsState.errorMessage,
                        onRetryClick,
                    )
                }
                is Success<*> -> {
                    // Success is star-projected, so items is filtered to CrossheadBodyItemKt and
                    // entries of any other type are dropped; a null orgName becomes an empty
                    // string.
                    FeedCollectionsList(
                        items = collectionsState.items.filterIsInstance<CrossheadBodyItemKt>(),
                        greeting = state.greeting,
                        orgName = state.orgName.orEmpty(),
                        savedArticleIds = state.savedArticleIds,
                        activeAudioTrackId = activeAudioTrackId,
                        columns = columns,
                        onArticleClick = onArticleClick,
                        onBookmarkClick = onBookmarkClick,
                        onAudioClick = onAudioClick,
                        onCreateAccount = onCreateAccount,
                        jobTitleUiState = state.jobTitleUiState,
                        listState = listState,
                        showAccountCreationMessage = state.showAccountCreationMessage,
                        onSignIn = onSignIn,
                        onRetry = onSectionRetry,
                        onImpression = onImpression,
                        onAddJobTitleClick = onAddJobTitleClick,
                        onVideoClick = onVideoClick,
                    )
                }
            }
        }

        // Pull-to-refresh indicator overlay
        PullRefreshIndicator(
            state.isRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Starts as an empty insertion-ordered LinkedHashMap, and SelectionSaver lets rememberSaveable
 * restore it after configuration changes.
 */
@Composable
private fun createScrollStatesForCollections(): Map<String, ScrollState> = rememberSaveable(
    saver = SelectionSaver,
    init = { LinkedHashMap<String, ScrollState>() },
)

/**
 * Composable route that bridges [FeedViewModel], [ForYouViewModel] and [PlayerViewModel] to [FeedScreen].
 *
 * Handles feed and For You events, shows snackbar messages and, when needed, the job title modal.
 */
@Composable
public fun FeedComposableScreenRoute(
    navController: NavController,
    onTopReached: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    feedViewModel: FeedViewModel = hiltViewModel(),
    forYouViewModel: ForYouViewModel = hiltViewModel(),
    playerViewModel: PlayerViewModel = mavericksActivityViewModel(),
): Unit {
    val lifecycleOwner = LocalLifecycleOwner.current

    // The player's hidden flag and active item, as the built player holds them (its mode and
    // its active queue item).
    val isBrasaLixHidden = playerViewModel.collectAsState { it.playerMode == ClosedPlayerMode }
    // Falls back to an empty track id when there is no active item, queue item or trackId, so
    // FeedScreen always gets a non-null String.
    val playerTrackState = playerViewModel.collectAsState { it.activeItem }.value
    val activeAudioTrackId = playerTrackState?.queueItem?.trackId ?: ""
    // Combines the playing flag, the active track id and the hidden flag; the result is passed to
    // FeedScreen as its columns argument.
    val playerStatus = resolvePlayerStatus(
        playerViewModel.collectAsState { it.isPlaying }.value,
        activeAudioTrackId,
        isBrasaLixHidden.value,
    )

    // Collects the feed state only while the lifecycle is at least STARTED, so no UI updates are
    // consumed in the background.
    val uiState = feedViewModel.uiState.collectAsStateWithLifecycle()

    // Remembered so one host survives recomposition and the LaunchedEffect below always targets
    // the host the SnackbarHost displays.
    val snackbarHostState = remember { SnackbarHostState() }

    // Null when selectedTabData() returns null; ForYouEvents then gets no selected tab.
    val selectedTab = forYouViewModel.state.collectAsState().value.selectedTabData()?.forYouTabItem
    val coroutineScope = rememberCoroutineScope()
    // Created here rather than inside FeedScreen so the scroll-to-top callback below animates the
    // same list that is on screen.
    val listState = rememberLazyListState()

    // Restarts only when snackbarState changes; a new value cancels the previous showSnackbar
    // call, and a null value shows nothing.
    LaunchedEffect(uiState.value.snackbarState) {
        uiState.value.snackbarState?.let { snackbarHostState.showSnackbar(it.message) }
    }

    // animateScrollToItem suspends, so it is launched in the composition's coroutine scope; the
    // second lambda reloads the feed.
    val forYouCallbacks = ForYouEventCallbacks(
        { coroutineScope.launch { listState.animateScrollToItem(0) } },
        { feedViewModel.reload() },
    )

    // Wires the feed view model's event stream to playerViewModel::playAudio and to navController.
    FeedScreenEvents(feedViewModel.events, FeedScreenEventCallbacks(playerViewModel::playAudio), navController)
    // Gets the selected tab, the For You event stream, the callbacks above and FEED as this
    // screen's own tab.
    ForYouEvents(selectedTab, forYouViewModel.events, forYouCallbacks, ForYouTab.FEED)

    Box(modifier = modifier) {
        // Pull-to-refresh, full retry and section retry map to three separate view-model calls:
        // refresh, retry and retrySection.
        FeedScreen(
            state = uiState.value,
            activeAudioTrackId = activeAudioTrackId,
            columns = playerStatus,
            onPullToRefresh = { feedViewModel.refresh() },
            onRetryClick = { feedViewModel.retry() },
            onArticleClick = feedViewModel::onArticleClick,
            onBookmarkClick = feedViewModel::onBookmarkClick,
            onAudioClick = feedViewModel::onAudioClick,
            listState = listState,
            onCreateAccount = { feedViewModel.onCreateAccountClick() },
            onSignIn = { feedViewModel.onSignInClick() },
            onSectionRetry = { feedViewModel.retrySection() },
            onImpression = feedViewModel::onArticleImpression,
            onAddJobTitleClick = { feedViewModel.openJobTitles() },
            onVideoClick = feedViewModel::onVideoClick,
        )
        // Declared after FeedScreen in the same Box, so snackbars draw over the feed at the bottom
        // centre.
        SnackbarHost(
            snackbarHostState,
            Modifier.align(Alignment.BottomCenter),
        ) { Snackbar(it) }
    }

    // Add job title modal
    if (uiState.value.jobTitleUiState.modalState !is BookmarkIconContent) {
        // Composed whenever the job title modal state is not BookmarkIconContent; saving submits
        // the title and dismissing informs the view model.
        AddJobTitleModal(
            jobTitleUiState = uiState.value.jobTitleUiState,
            onJobTitleSave = { feedViewModel.submitJobTitle(it) },
            onDismiss = { feedViewModel.dismissJobTitleModal() },
        )
    }
}

/**
 * Builds the account-creation banner: a title, an action line written as link markup and a
 * background picked by system theme.
 */
@Composable
private fun FeedCreateAccountMessage(
    onCreateAccount: () -> Unit,
    onSignIn: () -> Unit,
    modifier: Modifier = Modifier,
): Unit {
    val title = stringResource(R.string.feed_create_account_title)
    // Wraps the action string in square brackets followed by a parenthesised link target and a
    // period, the inline-link form that BannerInfo receives as its message.
    val message = "[" + stringResource(R.string.feed_create_account_action) + "](https://www.publisher.example)."
    // Dark theme uses the container background and light theme uses the banner background.
    val backgroundColor = if (isSystemInDarkTheme()) {
        ThemeAccessor.colors.background.container
    } else {
        ThemeAccessor.colors.banner.background
    }
    // onCreateAccount is wrapped in a lambda while onSignIn is passed directly, and the banner
    // uses the Accent style with the colour chosen above.
    BannerInfo(
        title,
        message,
        { onCreateAccount() },
        modifier,
        false,
        onSignIn,
        BannerStyle.Accent,
        backgroundColor,
    )
}
