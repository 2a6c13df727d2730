/*
 * Builds the home feed screen in Compose. HomeRoute collects state from the home, navigation-bar
 * and player view models and works out the active audio track and its playback state. It wraps the
 * result in pull-to-refresh and passes plain values and callbacks to HomeScreen. HomeScreen shows
 * pending snackbar messages and picks one of four bodies from the collections state: a centered
 * spinner, the collection list, a no-internet error or a generic error. The LazyListState is
 * created once in HomeRoute and shared by the reselect handler and the list, so reselecting the
 * home tab scrolls the list that is on screen.
 */
package app.home3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.HomeEmbedCollectionTeaser
import app.theme.ThemeAccessor
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import compose.provider.SnackbarLocal as LocalSnackbarHost
import app.content.feed.ArticleTeaser
import app.model.article.FeaturedVideoData as Teaser
import app.content.feed.VideoCollectionTeaser
import app.dispatch19.HomeNavViewModel
import app.entitlement.ui.ItemType as CollectionItemType
import app.feed.LoadingState as CollectionsLoading
import app.feed.NetworkState as CollectionsNoInternet
import app.feed.list.CollectionsSuccess
import app.feed.Generic as GenericError
import app.feed.list.HomeCollectionContent
import app.feed.list.HomeStateItem
import app.feed.list.HomeUiState
import app.features3.getTrackPlaybackState
import locals.LocalComponentIndex as LocalNestedHomeTabsUiViewActionHandler
import com.priraro.liskov.feature.home.HomeViewModel as HomeTabViewModel
import app.insider.ui.EventUiModel
import app.navigation.NavBarPage
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.player.ui2.PlayerState as PlayerBaseState
import app.player.ui2.PlayerViewModel
import autoplay.BindVideoAutoPlayHost
import com.airbnb.mvrx.compose.collectAsState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.home.HomeViewModel

/**
 * HomeRoute reads every flow here, so HomeScreen is driven only by its parameters. Navigation
 * callbacks pass through unchanged. Bookmark toggling and the two embed URL helpers are bound to
 * viewModel by function references.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeRoute(
    contentPadding: Int,
    viewModel: HomeViewModel,
    nestedHomeTabsViewModel: HomeTabViewModel,
    navigationBarViewModel: HomeNavViewModel,
    playerViewModel: PlayerViewModel,
    onTwibItemClick: (ArticleTeaser) -> Unit,
    onArticleClick: (ArticleTeaser, CollectionTeaser, CollectionItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onVideoClick: (Teaser, Int) -> Unit,
    onCtaClick: (CollectionTeaser, Int) -> Unit,
    onEmbedLinkClick: (String) -> Unit,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
    onReloadVideoCollectionClick: (CollectionTeaser) -> Unit,
    onRetryLoadHomeDataClick: () -> Unit,
    onVideoImpression: (CollectionTeaser, Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    onEmbedWebViewPush: (Int, HomeEmbedCollectionTeaser, Int) -> Unit = {_, _, _->},
    onUiAction: (HomeStateItem) -> Unit,
) {
    // Both flows are collected with the lifecycle, so collection pauses while the owner is below
    // STARTED and resumes with the latest value.
    val homeState by viewModel.homeUiState.collectAsStateWithLifecycle()
    // isRefreshing drives both the pull-refresh state and the indicator, so the spinner keeps
    // showing until this flow reports false, whatever the gesture did.
    val isRefreshing by viewModel.refreshStateFlow.collectAsStateWithLifecycle()

    // A pull past the threshold does not reload directly. It sends BACKGROUND_TO_FOREGROUND to the
    // nested tabs view model, while the spinner follows refreshStateFlow of viewModel.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            nestedHomeTabsViewModel.onLifecycleEvent(
                lifeCycleEvent = LifeCycleEvent.BACKGROUND_TO_FOREGROUND
            )
        }
    )
    // The list state is remembered here rather than inside the list, so the reselect handler below
    // scrolls the same state the list renders. It survives recomposition but not leaving the
    // composition.
    val collectionListState = rememberLazyListState()

    // collection behaviour on navigation bar item selection
    NavBarReselectedEventHandler(
        navigationBarViewModel.navigationBarEvents,
        navParPage = NavBarPage.HomePage,
        action = {
            collectionListState.scrollToItem(0)
        }
    )

    // These are three separate selector subscriptions on the player view model, and each one
    // recomposes this route only when its own slice changes.
    val isBrasaLixHidden by playerViewModel.collectAsState(PlayerBaseState::isBrasaLixHidden)
    val activePlayerTrackState by playerViewModel.collectAsState(PlayerBaseState::playerTrackState)
    // The safe-call chain turns a missing track state, queue item or audio id into an empty
    // string, so the list always receives a non-null id.
    val trackId = activePlayerTrackState?.playerTrackQueueItem?.trackAudioId.orEmpty()
    val playerUiState by playerViewModel.collectAsState(PlayerBaseState::playerBaseState)

    // The player UI state, the active track id and the BrasaLix hidden flag are combined into one
    // Int, which is recomputed on every recomposition of this route.
    val currentTrackPlaybackState: Int = getTrackPlaybackState(
        playerUIState = playerUiState,
        trackId = trackId,
        brasaLixHidden = isBrasaLixHidden,
    )
    // The value is read with .value instead of a delegate, and the String-keyed map is passed on
    // as videoCollections.
    val updatedVideoEntitlementMap = viewModel.userDataStateFlow.collectAsStateWithLifecycle().value
    // Every composable below, HomeScreen and its list included, that reads
    // LocalNestedHomeTabsUiViewActionHandler gets viewModel; outside this block the local keeps
    // whatever value it had before.
    CompositionLocalProvider(LocalNestedHomeTabsUiViewActionHandler provides viewModel) {
        BindVideoAutoPlayHost()

        // pullRefresh comes last in the chain so the gesture covers the full-size container. The
        // CONTAINER test tag marks that same node.
        Box(
            modifier = modifier.testTag("CONTAINER").fillMaxSize().pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            // onTwibItemClick is forwarded under the name onEspressoItemClick. HomeScreen gets a
            // fresh Modifier, while the caller's modifier stays on the Box.
            HomeScreen(
                contentPadding = contentPadding,
                homeState = homeState,
                activeAudioTrackId = trackId,
                currentPlaybackState = currentTrackPlaybackState,
                videoCollections = updatedVideoEntitlementMap,
                isRefreshing = isRefreshing,
                onEspressoItemClick = onTwibItemClick,
                onArticleClick = onArticleClick,
                onAudioClick = onAudioClick,
                onVideoClick = onVideoClick,
                addToCalendarClick = addToCalendarClick,
                onToggleBookmark = viewModel::toggleBookmark,
                onCollectionCtaClick = onCtaClick,
                onEmbedLinkClick = onEmbedLinkClick,
                onReloadVideoCollectionClick = onReloadVideoCollectionClick,
                onRetryLoadHomeDataClick = onRetryLoadHomeDataClick,
                onConstructUrl = viewModel::constructEmbedWebViewUrl,
                prepareEmbedUrl = viewModel::prepareEmbedWebViewCookie,
                onVideoImpression = onVideoImpression,
                lazyListState = collectionListState,
                modifier = Modifier,
                onEmbedWebViewPush = onEmbedWebViewPush,
                onUiAction = onUiAction
            )
            // The indicator is declared after HomeScreen, so the Box draws it on top of the
            // content, centered at the top and offset by the medium spacing.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = ThemeAccessor.dimen.layout.spacing.m)
            )
        }
    }
}

/**
 * Apart from the snackbar host, which it reads from a composition local, this composable takes
 * every value as a parameter and holds no state of its own.
 */
@Composable
fun HomeScreen(
    contentPadding: Int,
    homeState: HomeUiState,
    activeAudioTrackId: String,
    currentPlaybackState: Int,
    videoCollections: Map<String, VideoCollectionTeaser>,
    isRefreshing: Boolean,
    onEspressoItemClick: (ArticleTeaser) -> Unit,
    onArticleClick: (ArticleTeaser, CollectionTeaser, CollectionItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onVideoClick: (Teaser, Int) -> Unit,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
    onToggleBookmark: (ArticleTeaser, CollectionItemType?) -> Unit,
    onCollectionCtaClick: (CollectionTeaser, Int) -> Unit,
    onEmbedLinkClick: (String) -> Unit,
    onReloadVideoCollectionClick: (CollectionTeaser) -> Unit,
    onRetryLoadHomeDataClick: () -> Unit,
    onConstructUrl: (String, Boolean, Int?) -> String,
    prepareEmbedUrl: suspend (String) -> Unit,
    onVideoImpression: (CollectionTeaser, Int, Int) -> Unit,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    onEmbedWebViewPush: (position: Int, embedCollection: HomeEmbedCollectionTeaser, audioId: Int) -> Unit = {_, _, _ ->},
    onUiAction: (HomeStateItem) -> Unit,
) {

    // The effect and the Scaffold's SnackbarHost use this same host instance, so messages shown by
    // the effect appear in this Scaffold.
    val snackbarHostState = LocalSnackbarHost.current

    // shows the pending message of the home state in the snackbar host
    LaunchedEffect(homeState.snackbarMessage) {
        // showSnackbar suspends until the snackbar is dismissed, so SnackbarMessageShown is
        // reported only after that. If the message changes or the screen leaves composition first,
        // the effect is cancelled and no shown event is sent. A null message does nothing.
        homeState.snackbarMessage?.let { message ->
            snackbarHostState.showSnackbar(message.message)
            onUiAction(HomeStateItem.SnackbarMessageShown(message))
        }
    }

    // contentWindowInsets is zero and there is no top or bottom bar, so innerPadding adds no
    // system-bar space and any spacing comes from the children.
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        },
        containerColor = ThemeAccessor.colors.background.primary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(ThemeAccessor.colors.background.primary)
        ) {
            // Binding the state in the when lets the smart cast give the success branch
            // collectionItem and the generic branch errorMessage without explicit casts.
            when (val collectionsState = homeState.collectionsState) {
                is CollectionsLoading -> {
                    //show progressBar.
                    LoadingState()
                }
                is CollectionsSuccess -> {
                    // Several values go to parameters with different names: contentPadding as
                    // collectionPosition, currentPlaybackState as hasSubscription, isRefreshing as
                    // isExpanded, firstAdPlacementPosition as screenWidthDp and onEmbedWebViewPush
                    // as slideTimestamp. How each is used is up to HomeCollectionContent.
                    HomeCollectionContent(
                        collectionPosition = contentPadding,
                        items = collectionsState.collectionItem,
                        savedArticleIds = homeState.savedArticleIds,
                        downloadStatuses = homeState.downloadStatuses,
                        activeAudioTrackId = activeAudioTrackId,
                        homeType = homeState.homeType,
                        hasSubscription = currentPlaybackState,
                        videoCollections = videoCollections,
                        isExpanded = isRefreshing,
                        onEspressoItemClick = onEspressoItemClick,
                        addToCalendarClick = addToCalendarClick,
                        onItemClick = onArticleClick,
                        onAudioClick = onAudioClick,
                        onVideoClick = onVideoClick,
                        onToggleBookmark = onToggleBookmark,
                        onCollectionCtaClick = onCollectionCtaClick,
                        onEmbedLinkClick = onEmbedLinkClick,
                        onReloadVideoCollectionClick = onReloadVideoCollectionClick,
                        onConstructUrl = onConstructUrl,
                        prepareEmbedUrl = prepareEmbedUrl,
                        onVideoImpression = onVideoImpression,
                        lazyListState = lazyListState,
                        screenWidthDp = homeState.firstAdPlacementPosition,
                        adResponseState = homeState.inlineAdView,
                        adSlot1Unit = homeState.footerAdView,
                        featureFlags = homeState.featureFlags,
                        slideTimestamp = onEmbedWebViewPush,
                        onUiAction = onUiAction
                    )
                }
                is CollectionsNoInternet -> {
                    // Both error branches retry through onRetryLoadHomeDataClick and use the same
                    // horizontal and bottom padding, so a retry from either state goes to the same
                    // caller action.
                    ErrorMessageNoInternet(
                        messageRes = R.string.network_error_message,
                        modifier = Modifier.padding(
                            start = ThemeAccessor.dimen.layout.spacing.h,
                            end = ThemeAccessor.dimen.layout.spacing.h,
                            bottom = ThemeAccessor.dimen.layout.spacing.h,
                        ),
                        onRetryClick = onRetryLoadHomeDataClick,
                    )
                }
                is GenericError -> {
                    // Unlike the no-internet branch, this one passes the error text carried by the
                    // state as the string resource's argument.
                    ErrorMessageGeneric(
                        messageRes = R.string.generic_error_message,
                        modifier = Modifier.padding(
                            start = ThemeAccessor.dimen.layout.spacing.h,
                            end = ThemeAccessor.dimen.layout.spacing.h,
                            bottom = ThemeAccessor.dimen.layout.spacing.h,
                        ),
                        messageArg = collectionsState.errorMessage,
                        onRetryClick = onRetryLoadHomeDataClick
                    )
                }
            }
        }
    }
}

/**
 * This full-size column centers a single spinner for the loading branch. The indicator is
 * indeterminate, so it needs no progress value.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
    }
}
