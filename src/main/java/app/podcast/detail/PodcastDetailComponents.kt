/*
 * Builds a podcast detail screen: a pull-to-refresh box around a Scaffold with a back-button top
 * bar and a snackbar host, whose body is an error view when the paged episodes' refresh failed and
 * otherwise a lazy list. The list holds a header, an episodes section heading (skipped on white
 * backgrounds), sticky season tabs when there are at least two seasons, the paged episode rows,
 * and an empty message when there are no rows. Season selection comes from the caller and seeds a
 * local tab index; tab taps update that index at once and are reported upward, and a real change
 * of the caller's index scrolls the list back to the top. Snackbar events are shown through a host
 * read from a composition local, and a sample-data composable renders the whole screen inside that
 * provider.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)

package app.podcast.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.dispatch.SectionHeader
import app.compose.dispatch.TopTitleAppBar
import ui.compose.button.BackIconButton
import app.ui.bottomsheet.DeleteActionBottomSheet
import app.task2.DownloadState2 as DownloadState
import podcast.PodcastDetailHeaderColor
import app.podcast.header.PodcastHeaderStyle
import app.podcast.ui.EpisodeUiModel
import app.podcast.snackbar.SnackbarEvent
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.liskov.HeaderTier
import app.ui.text2.LiskovText
import app.typography.Tier1Two
import com.priraro.lamarr.R
import compose.error.GenericErrorView
import compose.provider.SnackbarLocal
import compose.provider.SnackbarProvider
import feature.podcasts.compose.podcastEpisodeItems
import feature.podcasts.compose.setHeaderColor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.flowOf
import tabs.LiskovSeasonTabRow

/**
 * Shows the no-episodes message, inset by medium spacing at the sides, with its own top inset.
 */
@Composable
private fun EmptyStateContent(isWhiteBackground: Boolean) {
    val context = LocalContext.current
    val emptyMessage = context.getString(R.string.no_episodes_are_not_available)
    val horizontal = ThemeAccessor.dimen.spacing.medium
    // On white backgrounds, where the section heading item above the list is left empty, the
    // larger top inset is used; otherwise the smaller one is.
    val topPadding = if (isWhiteBackground) Dimens.largeTopPadding else Dimens.smallTopPadding

    Box(
        modifier =
            Modifier.padding(
                start = horizontal,
                top = topPadding,
                end = horizontal,
            ),
    ) {
        LiskovText(
            text = AnnotatedString(emptyMessage),
            typeScale = Tier1Two,
            modifier =
                Modifier.semantics(mergeDescendants = false) {
                    contentDescription = emptyMessage
                },
            style = TypographyTheme.primarySansOsf.body,
            color = ThemeAccessor.colors.base.content,
        )
    }
}

/**
 * Fills all available space and centres the generic error view in it.
 */
@Composable
private fun ErrorStateContent(
    onRetry: (String, Boolean) -> Unit,
    continuation: String,
) {
    Column(
        modifier = Modifier.fillMaxSize(1F),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each retry passes the given string through unchanged, always with false as the second
        // argument.
        GenericErrorView(
            onRetry = {
                onRetry(continuation, false)
            },
        )
    }
}

@Composable
private fun PodcastSeasonTabs(
    seasonNumbers: List<Int>,
    selectedSeasonIndex: Int,
    onSeasonSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isWhiteBackground: Boolean = false,
) {
    // Each season number is passed as the format argument of the tab label, so seasons [1, 2, 3]
    // give three labels; the selected index is a position in this list, not a season number.
    val seasonTabs =
        seasonNumbers.map { seasonNumber ->
            stringResource(R.string.podcast_season_tab_label, seasonNumber)
        }
    // On a white background the tab row gets its own background and inset padding
    val tabsModifier =
        if (isWhiteBackground) {
            // On a white background the background is drawn before the padding, so the padded area
            // is coloured too; the height cap comes after the padding, so it limits only the inner
            // tab row.
            modifier
                .background(
                    color = ThemeAccessor.colors.base.background,
                    shape = RectangleShape,
                ).padding(
                    start = ThemeAccessor.dimen.spacing.large,
                    top = ThemeAccessor.dimen.spacing.xxxLarge,
                    end = ThemeAccessor.dimen.spacing.large,
                ).wrapContentHeight(Alignment.CenterVertically)
                .heightIn(max = ThemeAccessor.dimen.spacing.xLarge)
                .fillMaxWidth(1F)
        } else {
            // Without a white background the tab row gets only medium horizontal padding and no
            // background of its own.
            modifier
                .padding(horizontal = ThemeAccessor.dimen.spacing.medium)
        }

    LiskovSeasonTabRow(
        seasonTabLabels = seasonTabs,
        onSeasonSelected = onSeasonSelected,
        modifier = tabsModifier,
        selectedSeasonIndex = selectedSeasonIndex,
    )
}

@Composable
private fun PodcastTitleBar(
    headerTitleResId: String,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = ThemeAccessor.colors
    // All colours come from the theme's base background and content, so the bar looks the same
    // scrolled or not.
    val topappColors =
        TopAppBarDefaults.largeTopAppBarColors(
            containerColor = colors.base.background,
            scrolledContainerColor = colors.base.background,
            navigationIconContentColor = colors.base.content,
            titleContentColor = colors.base.content,
            actionIconContentColor = colors.base.content,
        )

    // The title slot stays empty for blank text; the parameter carries the title text itself, and
    // the screen passes an empty string to hide it.
    TopAppBar(
        title = {
            if (headerTitleResId.isNotBlank()) {
                TopTitleAppBar(
                    headerTitle = headerTitleResId,
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            BackIconButton(
                onClick = { onNavigateBack() },
                modifier = Modifier.testTag("podcast-show-back-button"),
            )
        },
        colors = topappColors,
    )
}

@Composable
fun PodcastWithSeasonTabsContentScreenPreview() {
    // Renders the screen with fixed sample data: four copies of one episode, four seasons with the
    // second one selected, and no snackbar event.
    val hardCodedEpisodeItem =
        EpisodeUiModel(
            episodeId = "episode-id-1",
            teaserId = "teg-episode-id-1",
            episodeTitle = "Futurewatch",
            teaser = "",
            duration = "12:49",
            lastUpdate = "2023-12-09T09:23:55Z",
            isPodcast = true,
            isPlaying = false,
            downloadState = DownloadState.NOT_DOWNLOADED,
            downloadProgress = 0F,
        )

    // The screen reads its snackbar host from SnackbarLocal, so it is composed inside
    // SnackbarProvider here.
    SnackbarProvider {
        LiskovThemePreview {
            val pullToRefreshState =
                rememberPullRefreshState(
                    refreshing = false,
                    onRefresh = { },
                )
            val hardCodedEpisodeList = listOf(hardCodedEpisodeItem, hardCodedEpisodeItem, hardCodedEpisodeItem, hardCodedEpisodeItem)
            // PagingData.from wraps the fixed list as already-loaded paging data, so the list
            // shows the four rows and none of the paging states are errors.
            val lazyPagingItems = flowOf(PagingData.from(hardCodedEpisodeList)).collectAsLazyPagingItems()
            // With four seasons the tab row is shown, and index 1 highlights the second tab.
            SinglePagePodcastDetailWithSeasonTabScreen(
                pullRefreshState = pullToRefreshState,
                headerStyle = PodcastHeaderStyle(0),
                podcastTitle = "The Intelligence",
                podcastDescription =
                    "Lorem Ipsum is simply dummy text of the printing and " +
                        "typesetting industry. Lorem Ipsum has been the industry's standard dummy " +
                        "text ever since the 1500s, when an unknown printer took a galley of type and " +
                        "scrambled it to make a type specimen book.",
                coverUrl = "",
                snackbarEvent = null,
                isRefreshing = false,
                isWhiteBackground = false,
                headerColor = PodcastDetailHeaderColor("#F5F4EF", "#1A1A1A"),
                seasons = listOf(1, 2, 3, 4),
                selectedSeasonIndex = 1,
                lazyPagingItems = lazyPagingItems,
                activeAudioTrackId = "",
                activeEpisodeIndex = 0,
                isEditMode = false,
                showDeleteAction = false,
                onNavBackClicked = {},
                onAudioClicked = {},
                onDownloadActionClick = {},
                dismissDeleteAction = {},
                deleteEpisodeAction = {},
                reloadScreenAction = { _, _ -> },
                onPageSelectionChanged = {},
            )
        }
    }
}

/**
 * Lays out the scrolling episode list with its header, section heading, season tabs, episode rows
 * and empty state, plus the delete sheet.
 */
@Composable
private fun PodcastWithTabsContent(
    headerStyle: PodcastHeaderStyle,
    headerInfo: PodcastDetailHeaderColor,
    title: String,
    subtitle: String,
    imageUrl: String,
    lazyPagingItems: LazyPagingItems<EpisodeUiModel>,
    activeAudioTrackId: String,
    activeEpisodeIndex: Int,
    selectedSeasonIndex: Int,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    dismissDeleteAction: (Boolean) -> Unit,
    deleteEpisodeAction: () -> Unit,
    isWhiteBackground: Boolean,
    isEditMode: Boolean = false,
    showDeleteAction: Boolean = false,
    seasons: List<Int>? = null,
    onSeasonSelected: (Int) -> Unit = {},
    onShareClicked: ((String, String) -> Unit)? = null,
    hideToolbarTitle: Boolean = false,
    episodeIds: ImmutableList<String> = persistentListOf(),
    onEpisodeClicked: (EpisodeUiModel) -> Unit = {},
) {
    // Keyed on the caller's index, so a new value from the caller resets the local one. Between
    // such changes a tap updates it directly: with the caller at 0, tapping tab 2 highlights tab 2
    // at once and reports 2 upward.
    var selectedTabIndex by remember(selectedSeasonIndex) { mutableIntStateOf(selectedSeasonIndex) }

    val lazyListState = rememberLazyListState()
    // Saved across recreation, so a restored screen whose index is unchanged keeps its scroll
    // position instead of jumping to the top.
    var lastSelectedSeasonIndex by rememberSaveable { mutableIntStateOf(selectedSeasonIndex) }

    // Scroll back to the top when the selected season changes
    LaunchedEffect(selectedSeasonIndex) {
        // The effect also runs on the first composition; this check makes that run do nothing when
        // the index matches the saved one, and only a real change scrolls to the top.
        if (lastSelectedSeasonIndex != selectedSeasonIndex) {
            lastSelectedSeasonIndex = selectedSeasonIndex
            lazyListState.scrollToItem(index = 0)
        }
    }

    // Null, empty or single-season lists hide the tabs; two or more seasons show them.
    val showEpisodeTabs = !seasons.isNullOrEmpty() && seasons.size > 1

    LazyColumn(
        modifier = Modifier.testTag("collection-content-lazy-column"),
        state = lazyListState,
    ) {
        item {
            // When no header colour string comes back, a fixed fallback colour string is passed
            // instead.
            val headerBackgroundColor = setHeaderColor(headerInfo)

            PodcastDetailHeader(
                headerStyle,
                title,
                subtitle,
                imageUrl,
                headerBackgroundColor ?: "#1A1A1A",
                isWhiteBackground = isWhiteBackground,
            )
        }
        item {
            // On a white background this item emits nothing, but it still occupies a slot, so the
            // items after it keep the same positions.
            if (isWhiteBackground) return@item
            Box(
                modifier =
                    Modifier.padding(
                        start = ThemeAccessor.dimen.spacing.medium,
                        end = ThemeAccessor.dimen.spacing.medium,
                    ),
            ) {
                Column {
                    Spacer(Modifier.height(ThemeAccessor.dimen.spacing.small))
                    SectionHeader(
                        Modifier,
                        stringResource(R.string.podcast_detail_episodes_section),
                        TypographyTheme.primarySansLf.title,
                        HeaderTier,
                        showDivider = false,
                    )
                    Spacer(Modifier.height(ThemeAccessor.dimen.spacing.xSmall))
                }
            }
        }
        // The sticky header is always added and stays pinned at the top while the list scrolls; it
        // is simply empty when the tabs are hidden.
        stickyHeader {
            if (showEpisodeTabs) {
                // showEpisodeTabs is true only when seasons is non-null with at least two entries,
                // so the non-null assertion holds here. A tap updates the local index before
                // reporting it.
                PodcastSeasonTabs(
                    seasonNumbers = seasons!!,
                    selectedSeasonIndex = selectedTabIndex,
                    onSeasonSelected = { index ->
                        selectedTabIndex = index
                        onSeasonSelected(index)
                    },
                    modifier = Modifier.fillParentMaxWidth(),
                    isWhiteBackground = isWhiteBackground,
                )
            }
        }
        // Appends the paged episode rows and the footer for the next page's load state.
        podcastEpisodeItems(
            lazyPagingItems = lazyPagingItems,
            isShowTabLayoutV2Enabled = false,
            activeAudioTrackId = activeAudioTrackId,
            currentIndex = activeEpisodeIndex,
            isLastRootItem = false,
            onAudioClicked = onAudioClicked,
            onDownloadActionClick = onDownloadActionClick,
            onArticleClicked = onShareClicked,
            savedArticleIds = episodeIds.toSet(),
            onEpisodeClicked = onEpisodeClicked,
            position = lazyPagingItems.itemCount,
        )
        // Depends only on itemCount, so the message appears whenever the list has no rows,
        // whatever the load state.
        if (lazyPagingItems.itemCount == 0) {
            item {
                EmptyStateContent(isWhiteBackground)
            }
        }
    }

    // Composed outside the list, only while showDeleteAction is true; dismissing reports false to
    // the caller.
    if (showDeleteAction) {
        DeleteActionBottomSheet(
            onDismiss = { dismissDeleteAction(false) },
            onDelete = { deleteEpisodeAction() },
        )
    }
}

// account for a single page with season tab permutation
@Composable
fun SinglePagePodcastDetailWithSeasonTabScreen(
    pullRefreshState: PullRefreshState,
    headerStyle: PodcastHeaderStyle,
    podcastTitle: String,
    podcastDescription: String,
    coverUrl: String,
    snackbarEvent: SnackbarEvent?,
    isRefreshing: Boolean,
    isWhiteBackground: Boolean,
    headerColor: PodcastDetailHeaderColor,
    seasons: List<Int>?,
    selectedSeasonIndex: Int,
    lazyPagingItems: LazyPagingItems<EpisodeUiModel>,
    activeAudioTrackId: String,
    activeEpisodeIndex: Int,
    isEditMode: Boolean,
    showDeleteAction: Boolean,
    onNavBackClicked: () -> Unit,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    dismissDeleteAction: (Boolean) -> Unit,
    deleteEpisodeAction: () -> Unit,
    reloadScreenAction: (String, Boolean) -> Unit,
    onPageSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onShareClicked: ((String, String) -> Unit)? = null,
    hideToolbarTitle: Boolean = false,
    episodeIds: ImmutableList<String> = persistentListOf(),
    onEpisodeClicked: (EpisodeUiModel) -> Unit = {},
) {
    // The same host is passed to the Scaffold's SnackbarHost below, so messages shown here appear
    // in this screen.
    val snackbarHostState = SnackbarLocal.current

    // Keyed on the event, so a new event relaunches the effect, an equal one does not show again,
    // and null shows nothing.
    LaunchedEffect(snackbarEvent) {
        snackbarEvent?.let { event ->
            snackbarHostState.showSnackbar(event.message)
        }
    }

    // The pull-to-refresh modifier is on the outer box, so the gesture works anywhere over the
    // scaffold.
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        Scaffold(
            topBar = {
                PodcastTitleBar(if (hideToolbarTitle) "" else podcastTitle, onNavigateBack = onNavBackClicked)
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = { snackbarData -> Snackbar(snackbarData) },
                )
            },
            containerColor = ThemeAccessor.colors.base.background,
        ) { innerPadding ->
            Box(
                modifier =
                    Modifier
                        .padding(innerPadding),
            ) {
                // A failed first load of the episodes shows the error in their place; its retry
                // reloads the screen.
                val refresh = lazyPagingItems.loadState.refresh
                // Only a failed refresh replaces the list, header included; while loading or
                // loaded the list is shown. A null error message becomes an empty string before it
                // reaches the retry callback.
                if (refresh is LoadState.Error) ErrorStateContent(reloadScreenAction, refresh.error.message.orEmpty())
                else PodcastWithTabsContent(
                    headerStyle = headerStyle,
                    headerInfo = headerColor,
                    title = podcastTitle,
                    subtitle = podcastDescription,
                    imageUrl = coverUrl,
                    lazyPagingItems = lazyPagingItems,
                    activeAudioTrackId = activeAudioTrackId,
                    activeEpisodeIndex = activeEpisodeIndex,
                    selectedSeasonIndex = selectedSeasonIndex,
                    onAudioClicked = onAudioClicked,
                    onDownloadActionClick = onDownloadActionClick,
                    dismissDeleteAction = dismissDeleteAction,
                    deleteEpisodeAction = deleteEpisodeAction,
                    isWhiteBackground = isWhiteBackground,
                    isEditMode = isEditMode,
                    showDeleteAction = showDeleteAction,
                    seasons = seasons,
                    onSeasonSelected = onPageSelectionChanged,
                    onShareClicked = onShareClicked,
                    hideToolbarTitle = hideToolbarTitle,
                    episodeIds = episodeIds,
                    onEpisodeClicked = onEpisodeClicked,
                )
            }
        }
        // As the last child of the box, the indicator is drawn above the scaffold at the top
        // centre; its refreshing flag comes from the caller, not from the paging load state.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }
}
