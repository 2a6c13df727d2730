/*
 * Renders the personalised news feed screen and links it to three view models: one for the feed,
 * one for the selected For You section, and one for the shared audio player. The route reads their
 * state, derives the audio playback state, and sends one-off events to navigation, audio playback
 * and scrolling. It then passes plain values and callbacks to FeedScreen, which chooses between a
 * spinner, an error message and the collections list from the current CollectionsState. The route
 * and FeedScreen share one LazyListState, so a scroll-to-top event moves the same list the user
 * sees. Overlays such as the snackbar, job-title modal and delete sheet are driven only by flags
 * in the feed state.
 */
package app.feed.events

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.model.article.Article
import articles.ArticleGroup
import audio.audioPlaybackStateOf
import banner.BannerInfo
import app.collection.teaser.CollectionTeaser
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.priraro.lamarr.R
import common.ScrollStatesSaver
import feed.compose.AddJobTitleModal
import feed.compose.FeedHeader
import errors.ErrorMessageGeneric
import errors.ErrorMessageNoInternet
import foryou.ForYouSection
import foryou.NewslettersLanneRixViewModel
import feature.foryou.compose.ForYouEventCallbacks
import feature.foryou.compose.ForYouEvents
import kotlinx.coroutines.launch
import player.AudioPlayerState
import app.player.ui2.AudioPlayerViewModel
import app.ui.bottomsheet.DeleteActionBottomSheet
import app.ui.theme.AppTheme
import theme.getScreenContentWidth
import app.home.model.ArticleClickSource
import uistate.CollectionsState

/**
 * Draws content inside a rounded card with a filled background and a 1dp border. Padding comes
 * after background and border in the modifier chain, so the vertical inset sits inside the card.
 * With showPadding false, content touches the top and bottom edges.
 */
@Composable
private fun FeedCollectionContainer(
    modifier: Modifier = Modifier,
    showPadding: Boolean = true,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(AppTheme.dimen.layout.cornerRadius)
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.primary, shape)
            .border(1.dp, AppTheme.colors.border.primary, RoundedCornerShape(AppTheme.dimen.layout.cornerRadius))
            .padding(
                vertical = if (showPadding) AppTheme.dimen.layout.contentPadding else 0.dp
            )
    ) {
        content()
    }
}

@Composable
private fun FeedCollectionsList(
    collections: List<CollectionItem>,
    headerTitle: String,
    headerSubtitle: String,
    expandedIds: Set<String>,
    sectionId: String,
    audioPlaybackState: Int,
    onArticleClick: (Article, CollectionTeaser, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    onCollectionsBottom: () -> Unit,
    onGroupClick: (ArticleGroup, Int) -> Unit,
    jobTitleUiState: JobTitleUiState,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    showCreateAccount: Boolean = false,
    onCreateAccount: () -> Unit = {},
    onCreateAccountDismiss: () -> Unit = {},
    onItemLongClick: (Article, Int) -> Unit = { _, _ -> },
    layoutConfig: FeedLayoutConfig = FeedLayoutConfig(),
    onItemClick: (Article, Int) -> Unit = { _, _ -> },
) {
    // Holds a map of scroll states keyed by string, saved through ScrollStatesSaver so it survives
    // configuration changes and process recreation.
    val scrollStates = createScrollStatesForCollections()
    // fillMaxWidth takes a fraction of the available width, so this value caps each item's width
    // relative to the screen rather than setting a dp width.
    val screenContentWidth = getScreenContentWidth()

    val lazyColumnModifier = modifier
        .fillMaxSize()
    // The content padding adds the top system inset and, at the bottom, the layout's bottom
    // spacing plus the bottom inset. This keeps the first and last items clear of the system bars
    // while the list still scrolls beneath them.
    LazyColumn(
        modifier = lazyColumnModifier,
        state = lazyListState,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.layout.spacing.gap),
        contentPadding = PaddingValues(
            start = AppTheme.dimen.layout.contentPadding,
            end = AppTheme.dimen.layout.contentPadding,
            top = AppTheme.dimen.insets.top,
            bottom = AppTheme.dimen.layout.bottomSpacing + AppTheme.dimen.insets.bottom
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is always item index 0, which is the target of the scrollToItem(0) call wired
        // in the route.
        item {
            FeedHeader(
                headerTitle,
                headerSubtitle,
                modifier = Modifier
                    .fillMaxWidth(screenContentWidth)
            )
        }

        // The create-account banner is added as the second item only while the flag is set.
        // Clearing the flag removes it and shifts the items below up by one.
        if (showCreateAccount) {
            item {
                FeedCreateAccountMessage(
                    onCreateAccount = onCreateAccount,
                    onDismiss = onCreateAccountDismiss,
                    modifier = Modifier
                        .fillMaxWidth(screenContentWidth)
                )
            }
        }

    }
}


@Composable
fun FeedComposableScreenRoute(
    navController: NavController,
    onTopReached: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    feedViewModel: FeedViewModel = hiltViewModel(),
    episodeViewModel: NewslettersLanneRixViewModel = hiltViewModel(),
    playerViewModel: AudioPlayerViewModel = mavericksActivityViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each collectAsState call subscribes to a single property of the player state. Recomposition
    // here therefore follows only isPlaying, the current track and the playback status.
    val isPlaying by playerViewModel.collectAsState(AudioPlayerState::isPlaying)
    // A missing now-playing entry or missing track collapses to an empty id rather than null, so
    // the String parameter passed down is always non-null.
    val activeAudioTrackId = playerViewModel.collectAsState(AudioPlayerState::nowPlaying)
        .value
        ?.track
        ?.id
        .orEmpty()
    // Combines status, track id and playing flag into one Int. List items receive a single value
    // instead of three separate player properties.
    val audioPlaybackState = audioPlaybackStateOf(
        playerViewModel.collectAsState(AudioPlayerState::playbackStatus).value,
        activeAudioTrackId,
        isPlaying
    )

    // Collection pauses while the lifecycle is below STARTED. Feed updates arriving in the
    // background are picked up on return, not drawn off-screen.
    val feedObserver by feedViewModel.state.collectAsStateWithLifecycle()

    // Remembered so the same host, and its queue of pending snackbars, survives recomposition.
    val newsSnackbarState = remember {
        SnackbarHostState()
    }

    // Resolves to null when no tab is selected. ForYouEvents receives that null as its section.
    val feedUiState = episodeViewModel.state
        .collectAsState()
        .value
        .selectedTab
        ?.section
    val scope = rememberCoroutineScope()
    // This one list state is shared by the scrollToTop callback and FeedScreen, so both act on the
    // same list.
    val state = rememberLazyListState()

    // Keyed on snackbarState: a new value cancels the previous effect and starts another.
    // showSnackbar suspends until the snackbar is dismissed, and a null state shows nothing.
    // Setting the same value again does not restart the effect, so the same message is not shown
    // twice.
    LaunchedEffect(feedObserver.snackbarState) {
        feedObserver.snackbarState?.let { newsSnackbarState.showSnackbar(it.message) }
    }

    // For You events can scroll the shared list back to the header or trigger the same reload used
    // when the screen resumes.
    val forYouEventCallbacks = ForYouEventCallbacks(
        scrollToTop = { scope.launch { state.scrollToItem(0) } },
        refreshFeed = { feedViewModel.onScreenResumed() },
    )

    // Collects one-off feed events. Navigation goes through navController, and audio requests are
    // forwarded to the player view model's playAudio.
    FeedScreenEvents(
        events = feedViewModel.events,
        audioActions = FeedScreenActions(playerViewModel::playAudio),
        navController = navController,
    )

    ForYouEvents(
        section = feedUiState,
        eventStream = episodeViewModel.events,
        events = forYouEventCallbacks,
        source = ForYouSection.FEED,
    )

    // The Box stacks the snackbar host over the feed, aligned to the bottom centre.
    Box(
        modifier = modifier,
    ) {
        // Pull-to-refresh and the retry button both call refresh, so a failed load and a manual
        // refresh take the same path in the view model.
        FeedScreen(
            state = feedObserver,
            activeAudioTrackId = activeAudioTrackId,
            audioPlaybackState = audioPlaybackState,
            onPullToRefresh = { feedViewModel.refresh() },
            onRetryClick = { feedViewModel.refresh() },
            onArticleClick = feedViewModel::onArticleClick,
            onBookmarkClick = feedViewModel::onBookmarkClick,
            onAudioClick = feedViewModel::onAudioClick,
            lazyListState = state,
            onCollectionsBottom = feedViewModel::onTopReached,
            onGroupClick = feedViewModel::onGroupClick,
            onAccountCreate = feedViewModel::onCreateAccountClick,
            onAccountDismiss = feedViewModel::onCreateAccountDismiss,
            onItemLongClick = feedViewModel::onItemLongClick,
            onItemClick = feedViewModel::onItemClick,
        )

        SnackbarHost(
            newsSnackbarState,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            snackbar = { Snackbar(it) },
        )
    }

    // The modal stays composed for every modal state except HiddenJobTitleModal. Selecting an
    // option or dismissing reports back to the view model, which decides when to hide it.
    if (feedObserver.jobTitleUiState.modalState !is HiddenJobTitleModal) {
        AddJobTitleModal(
            state = feedObserver.jobTitleUiState,
            onOptionSelected = feedViewModel::onJobTitleSelected,
            onDismiss = feedViewModel::onJobTitleDismiss,
        )
    }

    // The sheet is shown while the view model's flag is set. Both dismiss and confirm go back to
    // the view model, which is expected to clear the flag.
    if (feedObserver.run { showDeleteDownloadConfirmation }) {
        DeleteActionBottomSheet(
            onDismiss = { feedViewModel.onDeleteDismiss() },
            onDelete = { feedViewModel.onDeleteConfirm() },
        )
    }
}

/**
 * Builds the create-account banner from localised title and action strings. The body puts the
 * action label in Markdown link syntax so the label is the visible text.
 */
@Composable
private fun FeedCreateAccountMessage(
    onCreateAccount: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(R.string.feed_create_account_title)
    val actionLabel = stringResource(R.string.feed_create_account_action)
    val body = "[$actionLabel](https://www.publisher.example)."
    // The colour follows the device's dark-theme setting, not any in-app theme choice. It uses the
    // primary background in dark mode and the primary surface in light mode.
    val color = if (isSystemInDarkTheme()) {
        AppTheme.colors.background.primary
    } else {
        AppTheme.colors.surface.primary
    }

    // BannerInfo receives its arguments by position, so their order must match its parameter list.
    // The create-account callback is wrapped in a lambda before it is passed on.
    BannerInfo(
        title,
        body,
        { onCreateAccount() },
        modifier,
        false,
        onDismiss,
        eo.d0_2.i,
        color
    )
}

/**
 * Draws the feed body for one ForYouFeedUiState snapshot and holds no state apart from the
 * pull-refresh state. Each CollectionsState variant maps to exactly one child.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedScreen(
    state: ForYouFeedUiState,
    activeAudioTrackId: String,
    audioPlaybackState: Int,
    onPullToRefresh: () -> Unit,
    onRetryClick: () -> Unit,
    onArticleClick: (Article, CollectionTeaser, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    onCollectionsBottom: () -> Unit = {},
    onGroupClick: (ArticleGroup, Int) -> Unit = { _, _ -> },
    onAccountCreate: () -> Unit = {},
    onAccountDismiss: () -> Unit = {},
    onItemLongClick: (Article, Int) -> Unit = { _, _ -> },
    onItemClick: (Article, Int) -> Unit = { _, _ -> },
) {

    val feedUIState = state

    val screenContentWidth = getScreenContentWidth()

    // The pull-refresh state reads refreshing from the UI state, so the indicator stays visible
    // until the view model clears isRefreshing. A pull only calls onPullToRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = feedUIState.isRefreshing,
        onRefresh = onPullToRefresh
    )

    // pullRefresh is applied first in the chain, so pull gestures are detected over the whole box,
    // including the loading and error views.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState)
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.background.secondary,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            // The when covers LoadingState, ErrorState, GenericError and Success. Only
            // GenericError carries an error message to show, and only Success carries items.
            when (val collectionsState: CollectionsState = feedUIState.collectionsState) {
                is LoadingState -> {
                    // fillMaxSize centres the spinner in the whole screen area while the first
                    // load is running.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is ErrorState -> {
                    // Connectivity failures show a fixed network message with a retry button,
                    // limited to the screen content width.
                    ErrorMessageNoInternet(
                        titleResId = R.string.network_error_message,
                        modifier = Modifier
                            .fillMaxWidth(screenContentWidth)
                            .padding(AppTheme.dimen.layout.spacing.messagePadding),
                        onRetryClick = onRetryClick
                    )
                }

                is GenericError -> {
                    // Other failures also pass the state's errorMessage through as errorResponse,
                    // so the server's text can appear alongside the generic title.
                    ErrorMessageGeneric(
                        titleResId = R.string.generic_error_message,
                        modifier = Modifier
                            .fillMaxWidth(screenContentWidth)
                            .padding(AppTheme.dimen.layout.spacing.messagePadding),
                        errorResponse = collectionsState.errorMessage,
                        onRetryClick = onRetryClick
                    )
                }

                is Success -> {
                    // The greeting becomes the header title and the organisation name its
                    // subtitle. Saved article ids are passed as expandedIds and the active audio
                    // track id as sectionId, as the parameters stand.
                    FeedCollectionsList(
                        collections = collectionsState.items,
                        headerTitle = feedUIState.greeting,
                        headerSubtitle = feedUIState.orgName,
                        expandedIds = feedUIState.savedArticleIds,
                        sectionId = activeAudioTrackId,
                        audioPlaybackState = audioPlaybackState,
                        onArticleClick = onArticleClick,
                        onBookmarkClick = onBookmarkClick,
                        onAudioClick = onAudioClick,
                        onCollectionsBottom = onCollectionsBottom,
                        onGroupClick = onGroupClick,
                        jobTitleUiState = feedUIState.jobTitleUiState,
                        lazyListState = lazyListState,
                        showCreateAccount = feedUIState.showAccountCreationMessage,
                        onCreateAccount = onAccountCreate,
                        onCreateAccountDismiss = onAccountDismiss,
                        onItemLongClick = onItemLongClick,
                        layoutConfig = feedUIState.layoutConfig,
                        onItemClick = onItemClick,
                    )
                }
            }
        }
        // Declared after the Column so it draws above the content, pinned to the top centre of the
        // box.
        PullRefreshIndicator(
            refreshing = feedUIState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter),
        )
    }
}

/**
 * Starts as an empty map on the first composition. After that, the saver restores the previous map
 * instead of running the initialiser again.
 */
@Composable
private fun createScrollStatesForCollections(): MutableMap<String, ScrollState> =
    rememberSaveable(saver = ScrollStatesSaver) { mutableMapOf() }
