/*
 * Builds the Explore screen. ExploreRoute reads single fields from the explore and audio player
 * view models and wraps the search callbacks in a SearchStateHandler. It then passes plain values
 * and method references to ExploreScreen, which holds no view model of its own. ExploreScreen
 * shows a top bar, a snackbar host and a lazy column that starts with the search bar. Below the
 * search bar it shows the menu states while search is idle and search results otherwise. The menu
 * gets the height left over after measuring the column and the search bar. The private functions
 * at the end render ExploreScreen once for each menu state.
 */
package app.explore.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.priraro.lamarr.R
import explore.ExploreViewModel
import app.explore.MenuGroupsDisabled
import app.explore.MenuGroupsErrorGeneric
import app.explore.MenuGroupsErrorNetwork
import app.explore.MenuGroupsLoading
import app.explore.MenuGroupsState
import explore.MenuGroupsSuccess
import explore.MenuNavigationData
import explore.SearchIdle
import app.explore.SearchLoading
import search.compose.SearchBar
import app.search2.SearchStateHandler
import app.search2.searchResults
import app.player.ui.AudioPlayerViewModel
import app.player.state.isSubscribed
import app.content.feed.ArticleTeaser
import app.content.feed.TeaserWithSnippet
import app.menu.MenuGroups
import app.theme.ThemeAccessor
import app.composables.MenuStates
import com.airbnb.mvrx.compose.collectAsState
import ui.compose.button.BackIconButton
import app.compose.text.NavigationBarTextButton
import app.snackbar.SnackBarState
import compose.provider.LocalSnackbarHostState
import compose.provider.SnackbarProvider

/**
 * Connects ExploreScreen to the view models and adds pull-to-refresh around it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExploreRoute(
    exploreViewModel: ExploreViewModel,
    playerViewModel: AudioPlayerViewModel,
    windowWidthSizeClass: WindowWidthSizeClass,
    modifier: Modifier = Modifier,
) {
    // Each collectAsState call selects one field of the view model state, so this composable reads
    // only those fields.
    val bookmarkedIds by exploreViewModel.collectAsState { it.bookmarkedIds }
    val menuGroups by exploreViewModel.collectAsState { it.menuGroups }
    val isRefreshing by exploreViewModel.collectAsState { it.isRefreshing }

    // Releasing a pull calls fetchMenu, the same call that onRetry makes below. isRefreshing
    // controls whether the indicator keeps spinning.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, exploreViewModel::fetchMenu)
    val isPlaying by playerViewModel.collectAsState { it.isPlaying }
    // playerTrackState may be null. orEmpty then turns a missing track id into an empty string,
    // which is also ExploreScreen's default for playerTrackQueueItemId.
    val playerTrackState = playerViewModel.collectAsState { it.playerTrackState }.value
    val playerTrackQueueItemId = playerTrackState?.playerTrackQueueItem?.trackId.orEmpty()

    // The Int passed on as numberOfItems comes from isSubscribed on the section state, given the
    // current track id and the playing flag.
    val numberOfItems = playerViewModel.collectAsState { it.sectionState }.value
        .isSubscribed(playerTrackQueueItemId, isPlaying)

    val searchUIState = exploreViewModel.collectAsState { it.searchState }.value
    val searchText = exploreViewModel.collectAsState { it.searchText }.value

    // A new handler is built on each recomposition from the current search state, search text and
    // callbacks. The arguments are positional, so their order must match the constructor's
    // parameter order.
    val searchState = SearchStateHandler(
        searchUIState,
        searchText,
        exploreViewModel::searchTextChanged,
        exploreViewModel::loadFirstSearchResultsPage,
        exploreViewModel::loadNextSearchResultsPage,
        exploreViewModel::searchBoxFocusChanged,
        exploreViewModel::retrySearch,
        exploreViewModel::clearSearch,
        exploreViewModel::sendFeedback
    )

    // Passed down to ExploreScreen, where a LaunchedEffect keyed on this value shows it.
    val snackbarState = exploreViewModel.collectAsState { it.snackbarState }.value

    /* Back press while the search is not idle */
    BackHandler(enabled = searchUIState != SearchIdle) {
        // The handler is enabled only while searchUIState differs from SearchIdle. When search is
        // idle, the back press goes to other handlers instead.
        exploreViewModel.clearSearch()
    }

    // pullRefresh sits on the Box, so the pull is detected over the whole screen. The Box also
    // lets the indicator overlay the content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // The menu's retry action is wired to fetchMenu, the same call a pull-to-refresh makes.
        ExploreScreen(
            searchState = searchState,
            snackbarState = snackbarState,
            bookmarkedIds = bookmarkedIds,
            playerTrackQueueItemId = playerTrackQueueItemId,
            numberOfItems = numberOfItems,
            onTeaserClicked = exploreViewModel::onTeaserClicked,
            onAudioClicked = exploreViewModel::onAudioClicked,
            onToggleBookmark = exploreViewModel::toggleBookmark,
            onMenuItemClicked = exploreViewModel::onMenuItemClicked,
            onSettingsClicked = exploreViewModel::onSettingsClicked,
            onNavBackClicked = exploreViewModel::onNavBackClicked,
            onRetry = exploreViewModel::fetchMenu,
            menuStates = menuGroups,
            windowWidthSizeClass = windowWidthSizeClass
        )

        // Drawn after ExploreScreen, so it appears on top of it, centred at the top.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = ThemeAccessor.dimen.base.sizes.medium)
        )
    }
}

/**
 * Every parameter has a default, so callers can pass only menuStates, as the private functions
 * below do.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ExploreScreen(
    modifier: Modifier = Modifier,
    searchState: SearchStateHandler = SearchStateHandler(),
    snackbarState: SnackBarState? = null,
    bookmarkedIds: Set<String> = emptySet(),
    playerTrackQueueItemId: String = "",
    numberOfItems: Int = 0,
    onAudioClicked: (ArticleTeaser) -> Unit = {},
    onTeaserClicked: (TeaserWithSnippet) -> Unit = {},
    onToggleBookmark: (ArticleTeaser) -> Unit = {},
    onMenuItemClicked: (MenuNavigationData) -> Unit = {},
    onSettingsClicked: () -> Unit = {},
    onNavBackClicked: () -> Unit = {},
    onRetry: () -> Unit = {},
    menuStates: MenuGroupsState = MenuGroupsLoading,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
) {
    // Both measured heights start at this minimum until the first layout pass reports real sizes.
    // The two starting values cancel, so menuHeight first equals minus the gap.
    val initialHeight = ThemeAccessor.dimen.base.sizes.minimum
    val snackbarHostState = LocalSnackbarHostState.current
    // Worked example: a column of 600dp, a search bar block of 120dp and a gap of 16dp give a
    // menuHeight of 464dp.
    val (columnHeight, setColumnHeight) = remember { mutableStateOf(initialHeight) }
    val (searchBarHeight, setSearchBarHeight) = remember { mutableStateOf(initialHeight) }
    // Height left for the menu below the search bar
    val menuHeight = columnHeight - searchBarHeight - ThemeAccessor.dimen.base.sizes.gap
    val density = LocalDensity.current

    // testTagsAsResourceId lets UI automation tools see testTag values such as "menu-screen" as
    // resource ids.
    Scaffold(
        modifier = modifier
            .background(ThemeAccessor.colors.base.background, RectangleShape)
            .statusBarsPadding()
            .navigationBarsPadding()
            .semantics { testTagsAsResourceId = true }
            .testTag("menu-screen"),
        containerColor = ThemeAccessor.colors.base.background,
        topBar = {
            MainMenuTopBar(onNavBackClicked, onSettingsClicked)
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .padding(innerPadding)
                .onGloballyPositioned { coordinates ->
                    setColumnHeight(with(density) { coordinates.size.height.toDp() })
                }
        ) {
            // The measured outer Column includes the search padding and the progress bar. Its
            // height therefore grows while the progress bar shows, and menuHeight shrinks to
            // match.
            item {
                Column(
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        setSearchBarHeight(with(density) { coordinates.size.height.toDp() })
                    }
                ) {
                    // Padding sits on this inner Column, inside the measured one, so it counts
                    // toward searchBarHeight.
                    Column(
                        modifier = Modifier.padding(
                            top = ThemeAccessor.dimen.base.padding,
                            bottom = ThemeAccessor.dimen.search.bottomPadding,
                            start = ThemeAccessor.dimen.base.padding,
                            end = ThemeAccessor.dimen.base.padding
                        )
                    ) {
                        SearchBar(
                            hint = stringResource(R.string.explore_search_hint),
                            searchState = searchState
                        )
                        // Shown only in the SearchLoading state, under the search bar.
                        if (searchState.searchState == SearchLoading) {
                            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
            // An idle search shows one item holding the menu, sized by menuHeight. Every other
            // search state, loading included, goes to the searchResults branch.
            if (searchState.searchState == SearchIdle) {
                item {
                    MenuStates(menuStates, onRetry, onMenuItemClicked, windowWidthSizeClass, menuHeight)
                }
            } else {
                // Called inside the LazyColumn content, so it adds its own items after the search
                // bar item rather than one nested item.
                searchResults(
                    searchState,
                    bookmarkedIds,
                    playerTrackQueueItemId,
                    numberOfItems,
                    onAudioClicked,
                    onTeaserClicked,
                    onToggleBookmark
                )
            }
        }
    }

    // Keyed on snackbarState, so each new state cancels the previous effect and starts a new one.
    // A null state shows nothing.
    LaunchedEffect(key1 = snackbarState) {
        snackbarState?.runSnackbar(snackbarHostState)
    }
}

/**
 * Top bar with an empty title, a back icon wired to onNavBackClicked and a settings action. All of
 * its colours come from the theme's background and content colours.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun MainMenuTopBar(
    onNavBackClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    TopAppBar(
        title = {},
        modifier = modifier.shadow(ThemeAccessor.dimen.base.elevation),
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = ThemeAccessor.colors.base.background,
            scrolledContainerColor = ThemeAccessor.colors.base.background,
            navigationIconContentColor = ThemeAccessor.colors.base.content,
            titleContentColor = ThemeAccessor.colors.base.content,
            actionIconContentColor = ThemeAccessor.colors.base.content,
        ),
        navigationIcon = { BackIconButton(onNavBackClicked) },
        actions = {
            NavigationBarTextButton(
                onClick = onSettingsClicked,
                modifier = Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("settings-button"),
            ) {
                // contentDescription is null, so accessibility services get no label from the icon
                // itself.
                Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
            }
        },
    )
}

/**
 * Each of these private functions wraps ExploreScreen in SnackbarProvider, because ExploreScreen
 * reads LocalSnackbarHostState.current for its snackbar host.
 */
@Composable
private fun PreviewEmptyLoading() {
    SnackbarProvider {
        ExploreScreen(menuStates = MenuGroupsLoading)
    }
}

@Composable
private fun PreviewEmptyDisabled() {
    SnackbarProvider {
        ExploreScreen(menuStates = MenuGroupsDisabled)
    }
}

@Composable
private fun PreviewEmptyErrorGeneric() {
    SnackbarProvider {
        ExploreScreen(menuStates = MenuGroupsErrorGeneric)
    }
}

@Composable
private fun PreviewEmptyErrorNetwork() {
    SnackbarProvider {
        ExploreScreen(menuStates = MenuGroupsErrorNetwork)
    }
}

/**
 * The only one that takes an argument, because the success state needs actual menu groups to wrap.
 */
@Composable
private fun PreviewEmptySuccess(
    menuGroups: MenuGroups
) {
    SnackbarProvider {
        ExploreScreen(menuStates = MenuGroupsSuccess(menuGroups))
    }
}
