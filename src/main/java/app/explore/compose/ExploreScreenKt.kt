/*
 * Builds the explore screen, where a menu of sections sits under a search bar and search results
 * replace the menu while a search is running. ExploreRoute collects slices of state from the
 * explore and audio player view models and passes them, with view model method references as
 * callbacks, into the stateless ExploreScreen. ExploreScreen measures the list and the search
 * header on each layout and gives the menu the height that is left over. Pull-to-refresh around
 * the screen calls fetchMenu again, and each new snackbar state from the view model is shown
 * through the shared snackbar host.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)

package app.explore.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import menu.model.MenuGroups as MenuResponse
import app.compose.text.NavigationBarTextButton
import app.snackbar.SnackBarState as SnackbarState
import app.explore.navigation.ExploreViewModel
import app.explore.navigation.MenuNavigationData
import app.explore.navigation.DaoHolderV as MenuState
import app.explore.navigation.DefaultMenuGroupsState
import app.explore.navigation.DefaultSearchState
import app.explore.navigation.Failed
import app.explore.navigation.Loading
import app.explore.navigation.NoInternet
import app.explore.navigation.SearchLoading
import app.explore.navigation.Success
import app.explore.search.SearchBar
import app.explore.search.SearchScreenState
import app.explore.search.searchResults
import app.model.article.Article as ArticleTeaser
import app.model.article.ListEntry as TeaserWithSnippet
import app.player.playbackIndicatorFor as audioPlaybackState
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
import compose.provider.SnackbarLocal
import compose.provider.SnackbarProvider
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import menu.MenuStates
import ui.compose.button.BackIconButton

/**
 * Collects each field on its own from the view models, so ExploreScreen and everything below it
 * never holds a view model and only sees plain values and callbacks.
 */
@Composable
fun ExploreRoute(
    exploreViewModel: ExploreViewModel,
    playerViewModel: AudioPlayerViewModel,
    menuColumns: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    val savedArticleIds by exploreViewModel.collectAsState { it.savedArticleIds }
    val menuState by exploreViewModel.collectAsState { it.menuGroupsState }
    val isRefetchingMenu by exploreViewModel.collectAsState { it.refetchingMenu }
    // The indicator shows while isRefetchingMenu is true, and a pull calls fetchMenu, so the
    // spinner stays until the view model clears that flag.
    val pullRefreshState = rememberPullRefreshState(isRefetchingMenu, exploreViewModel::fetchMenu)
    val isPlaying by playerViewModel.collectAsState { it.isPlaying }
    val currentTrack = playerViewModel.collectAsState { it.activeItem?.queueItem }.value
    // With no current track this is an empty string, which is also ExploreScreen's default for
    // this parameter.
    val activeAudioTrackId = currentTrack?.track?.id ?: ""
    // Combines player status, the active track id and the playing flag into the Int trackSection,
    // which is passed unchanged down to searchResults.
    val trackSection = audioPlaybackState(
        playerViewModel.collectAsState { it.activeItem?.queueItem?.track?.status }.value,
        activeAudioTrackId,
        isPlaying,
    )
    val searchState = exploreViewModel.collectAsState { it.searchState }.value
    val searchText = exploreViewModel.collectAsState { it.searchText }.value
    val isSearchTeaserRedesignEnabled = exploreViewModel.collectAsState { it.isSearchTeaserRedesignEnabled }.value
    // Arguments are positional, so this order must match the SearchScreenState constructor, or the
    // callbacks get wired to the wrong events.
    val searchScreenState = SearchScreenState(
        searchState,
        searchText,
        isSearchTeaserRedesignEnabled,
        exploreViewModel::searchTextChanged,
        exploreViewModel::loadFirstSearchResultsPage,
        exploreViewModel::loadNextSearchResultsPage,
        exploreViewModel::searchBoxFocusChanged,
        exploreViewModel::retrySearch,
        exploreViewModel::clearSearch,
        exploreViewModel::sendFeedback,
    )
    val snackbarState = exploreViewModel.collectAsState { it.snackbarState }.value

    // Back leaves an active search before leaving the screen.
    BackHandler(searchState != DefaultSearchState) {
        exploreViewModel.clearSearch()
    }

    // The pullRefresh modifier on the outer Box picks up overscroll from the nested LazyColumn, so
    // a pull works anywhere on the screen.
    Box(modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        ExploreScreen(
            savedArticleIds = savedArticleIds,
            onTeaserClicked = exploreViewModel::onTeaserClicked,
            onPlayClicked = exploreViewModel::onAudioClicked,
            onToggleBookmark = exploreViewModel::toggleBookmark,
            onMenuSelected = exploreViewModel::onMenuItemClicked,
            onSettingsClicked = exploreViewModel::onSettingsClicked,
            onNavBackClicked = exploreViewModel::onNavBackClicked,
            onRetry = exploreViewModel::fetchMenu,
            menuState = menuState,
            searchScreenState = searchScreenState,
            snackbarState = snackbarState,
            activeAudioTrackId = activeAudioTrackId,
            trackSection = trackSection,
            menuColumns = menuColumns,
        )
        // Declared after ExploreScreen so it draws on top of it, centred at the top below a
        // theme-defined padding.
        PullRefreshIndicator(
            isRefetchingMenu,
            pullRefreshState,
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = AppTheme.dimen.layout.menu.refreshIndicatorTopPadding),
        )
    }
}

/**
 * Every parameter has a default, so previews and tests can render a single menu or search state
 * without any view model.
 */
@Composable
fun ExploreScreen(
    modifier: Modifier = Modifier,
    searchScreenState: SearchScreenState = SearchScreenState(),
    snackbarState: SnackbarState? = null,
    savedArticleIds: Set<String> = emptySet(),
    activeAudioTrackId: String = "",
    trackSection: Int = 0,
    onPlayClicked: (ArticleTeaser) -> Unit = {},
    onTeaserClicked: (TeaserWithSnippet) -> Unit = {},
    onToggleBookmark: (ArticleTeaser) -> Unit = {},
    onMenuSelected: (MenuNavigationData) -> Unit = {},
    onSettingsClicked: () -> Unit = {},
    onNavBackClicked: () -> Unit = {},
    onRetry: () -> Unit = {},
    menuState: MenuState = Loading,
    menuColumns: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
) {
    val initialHeight = AppTheme.dimen.layout.menu.initialHeight
    val snackbarHostState = SnackbarLocal.current
    // The pair is destructured so the setter can be handed straight to onGloballyPositioned. Both
    // heights start at initialHeight until the first layout measures them.
    val (listHeight, onListHeightChanged) = remember { mutableStateOf(initialHeight) }
    // Before the first layout menuHeight is initialHeight minus initialHeight minus bottomSpacing,
    // so it is negative. After layout, a 600.dp list with a 120.dp header and a 16.dp spacing
    // gives 464.dp.
    val (searchHeaderHeight, onSearchHeaderHeightChanged) = remember { mutableStateOf(initialHeight) }
    // Height left for the menu below the search header.
    val menuHeight = listHeight - searchHeaderHeight - AppTheme.dimen.layout.menu.bottomSpacing
    val density = LocalDensity.current
    // testTagsAsResourceId exposes the testTag values below as resource ids for UI automation
    // tools.
    Scaffold(
        modifier = modifier.background(AppTheme.colors.base.background).statusBarsPadding().navigationBarsPadding()
            .semantics { testTagsAsResourceId = true }
            .testTag("menu-screen"),
        topBar = {
            MainMenuTopBar(onNavBackClicked, onSettingsClicked)
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState, snackbar = { snackbarData -> Snackbar(snackbarData) })
        },
        containerColor = AppTheme.colors.base.background,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .padding(innerPadding)
                .onGloballyPositioned { coordinates ->
                    onListHeightChanged(with(density) { coordinates.size.height.toDp() })
                },
        ) {
            // The search header is a list item, so it scrolls away with the content. Its measured
            // height is what gets subtracted from the list height for the menu.
            item {
                Column(
                    Modifier.onGloballyPositioned { coordinates ->
                        onSearchHeaderHeightChanged(with(density) { coordinates.size.height.toDp() })
                    },
                ) {
                    Column(
                        Modifier.padding(
                            top = AppTheme.dimen.layout.contentPadding,
                            bottom = AppTheme.dimen.searchBar.bottomPadding,
                            start = AppTheme.dimen.layout.contentPadding,
                            end = AppTheme.dimen.layout.contentPadding,
                        ),
                    ) {
                        SearchBar(
                            hint = stringResource(R.string.explore_search_hint),
                            searchState = searchScreenState,
                        )
                        // The progress bar appears only while the search state is Loading. In
                        // every other state the header keeps the same layout without it.
                        if (searchScreenState.searchState == SearchLoading) {
                            LinearProgressIndicator(Modifier.fillMaxWidth())
                        }
                    }
                }
            }
            // Only the Idle state shows the menu, as one item sized by menuHeight. Every other
            // search state swaps it for the items that searchResults adds to this LazyListScope.
            if (searchScreenState.searchState == DefaultSearchState) {
                item {
                    MenuStates(menuState, onRetry, onMenuSelected, menuColumns, menuHeight)
                }
            } else {
                searchResults(
                    searchScreenState,
                    savedArticleIds,
                    activeAudioTrackId,
                    trackSection,
                    onPlayClicked,
                    onTeaserClicked,
                    onToggleBookmark,
                    menuColumns,
                )
            }
        }
    }
    // Keyed on snackbarState, so it runs again only when a different state arrives. A null state
    // shows nothing, and a new key cancels a call that is still running.
    LaunchedEffect(snackbarState) {
        if (snackbarState != null) {
            snackbarHostState.showSnackbar(snackbarState.message, snackbarState.actionLabel, snackbarState.withDismissAction, snackbarState.duration)
        }
    }
}

/**
 * Top bar with an empty title, a back icon wired to onNavBackClicked and a text button wired to
 * onSettingsClicked.
 */
@Composable
fun MainMenuTopBar(
    onNavBackClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The two container colours are both set to the background, so the bar does not change colour
    // on scroll. The navigation, title and action content all use the foreground colour.
    TopAppBar(
        title = {},
        modifier = modifier.shadow(AppTheme.dimen.layout.topBarElevation),
        colors = TopAppBarDefaults.largeTopAppBarColors(
            AppTheme.colors.base.background,
            AppTheme.colors.base.background,
            AppTheme.colors.base.foreground,
            AppTheme.colors.base.foreground,
            AppTheme.colors.base.foreground,
        ),
        navigationIcon = {
            BackIconButton(onNavBackClicked)
        },
        actions = {
            NavigationBarTextButton(
                onSettingsClicked,
                Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("settings-button"),
            ) {
                Text(stringResource(R.string.settings))
            }
        },
    )
}

/**
 * ExploreScreen reads SnackbarLocal, so each preview wraps it in SnackbarProvider. This
 * one renders the Loading menu state.
 */
@Composable
private fun PreviewEmptyLoading() {
    SnackbarProvider {
        ExploreScreen(menuState = Loading)
    }
}

/**
 * Renders the Disabled menu state with an idle search.
 */
@Composable
private fun PreviewEmptyDisabled() {
    SnackbarProvider {
        ExploreScreen(menuState = DefaultMenuGroupsState)
    }
}

/**
 * Renders the generic error menu state, whose retry goes to the no-op default onRetry.
 */
@Composable
private fun PreviewEmptyErrorGeneric() {
    SnackbarProvider {
        ExploreScreen(menuState = Failed)
    }
}

/**
 * Renders the network error menu state.
 */
@Composable
private fun PreviewEmptyErrorNetwork() {
    SnackbarProvider {
        ExploreScreen(menuState = NoInternet)
    }
}

/**
 * Renders the Success state with the menu passed in, so the caller supplies the sample data.
 */
@Composable
private fun PreviewEmptySuccess(menu: MenuResponse) {
    SnackbarProvider {
        ExploreScreen(menuState = Success(menu))
    }
}
