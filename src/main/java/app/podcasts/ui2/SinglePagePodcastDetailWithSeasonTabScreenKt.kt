/*
 * Builds a podcast detail screen with pull-to-refresh, where the episode list can be split into
 * season tabs. The public screen composable sets up the Scaffold, the top bar and the snackbar
 * host, shows each new snackbar message, and hands all data and callbacks to the content
 * composable. The content composable lays out the header, then either a section header or sticky
 * season tabs, then the paged episode rows and an empty-state message, all in one LazyColumn. The
 * tab selection is held locally, seeded from the caller's selectedIndex and reported back through
 * onPageSelectionChanged. The list jumps to the top only when the caller's selectedIndex really
 * changes.
 */
package app.podcasts.ui2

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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import app.podcast.PodcastDetailHeaderColor
import app.podcast.detail.PodcastDetailHeader
import app.podcast.ui.EpisodeUiModel as Episode
import app.podcasts.ui.podcastEpisodeItems
import app.podcasts.ui.setHeaderColor
import app.task2.DownloadState2 as DownloadState
import app.ui.bottomsheet.DeleteActionBottomSheet
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.theme.Spacing
import com.priraro.lamarr.R
import compose.error.GenericErrorView
import kotlinx.coroutines.flow.flowOf
import compose.provider.SnackbarLocal
import compose.provider.SnackbarProvider
import ui.compose.button.BackIconButton
import tabs.LiskovSeasonTabRow
import app.ui.text.type.BodyTextType
import app.typography.Tier2TwoAlt

/**
 * Shown as the last list item when the paging list has no items. isCompact only chooses the
 * smaller or larger top gap.
 */
@Composable
private fun EmptyStateContent(
    isCompact: Boolean,
) {
    val message = LocalContext.current.getString(R.string.no_episodes_are_not_available)
    Box(
        modifier =
            Modifier.padding(
                start = AppTheme.dimens.screenHorizontalPadding,
                end = AppTheme.dimens.screenHorizontalPadding,
                top = if (isCompact) Spacing.emptyStateCompactTop else Spacing.emptyStateTop,
            ),
    ) {
        // The same string is used as both the visible text and the content description, so screen
        // readers read exactly what is displayed.
        LiskovText(
            AnnotatedString(message),
            BodyTextType,
            Modifier.semantics { contentDescription = message },
            AppTypography.primarySansOsf.body,
            AppTheme.colors.text.primary,
        )
    }
}

/**
 * Centres the generic error view on the full screen. A retry always calls onRetry with the stored
 * errorMessage and true, which matches the (String, Boolean) shape of the screen's
 * reloadScreenAction.
 */
@Composable
private fun ErrorStateContent(
    onRetry: (String, Boolean) -> Unit,
    errorMessage: String,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GenericErrorView(
            retryAction = { onRetry(errorMessage, true) },
        )
    }
}

/**
 * Season tab row of the podcast-detail screen. In compact mode the row gets a background,
 * its own padding and a bounded height.
 */
@Composable
private fun PodcastSeasonTabs(
    seasons: List<Int>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false,
) {
    // Each season number is formatted into its own label, so label positions match positions in
    // seasons. The selected index and the index passed to onSelected are list positions, not
    // season numbers. For example, with seasons [1, 2, 3, 4], index 1 is the "season 2" tab.
    val labels = seasons.map { stringResource(R.string.podcast_season_tab_label, it) }
    // Modifiers apply from the outside in. In compact mode the background is laid down before the
    // padding, so it also fills the padded area. The height first wraps the content and is then
    // capped at tabRowMaxHeight, and the row spans the full width.
    val tabModifier =
        if (isCompact) {
            modifier
                .background(AppTheme.colors.background.surface, RectangleShape)
                .padding(
                    start = AppTheme.dimens.compactTabHorizontalPadding,
                    end = AppTheme.dimens.compactTabHorizontalPadding,
                    top = AppTheme.dimens.compactTabTopPadding,
                )
                .wrapContentHeight()
                .heightIn(max = AppTheme.dimens.tabRowMaxHeight)
                .fillMaxWidth()
        } else {
            modifier.padding(horizontal = AppTheme.dimens.screenHorizontalPadding)
        }
    LiskovSeasonTabRow(
        labels,
        onSelected,
        tabModifier,
        selectedIndex,
    )
}

/**
 * Top app bar with a back button. Container and scrolled colours are both the screen background,
 * so the bar keeps the same colour while content scrolls under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PodcastTitleBar(
    title: String,
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val topAppBarColors =
        TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.background.surface,
            scrolledContainerColor = AppTheme.colors.background.surface,
            titleContentColor = AppTheme.colors.text.primary,
            navigationIconContentColor = AppTheme.colors.text.primary,
            actionIconContentColor = AppTheme.colors.text.primary,
        )

    TopAppBar(
        title = {
            if (title.isNotBlank()) {
                // A blank title draws nothing, so passing "" leaves only the back icon.
                TopTitleAppBar(title = title)
            }
        },
        modifier = modifier,
        navigationIcon = {
            BackIconButton(
                onClick = { onBackClicked() },
                modifier = Modifier.testTag("podcast-show-back-button"),
            )
        },
        colors = topAppBarColors,
    )
}

/**
 * Preview with four copies of one episode, four seasons and the second tab selected. It is wrapped
 * in the snackbar provider and preview theme that the screen reads from.
 */
@OptIn(ExperimentalMaterialApi::class)
@LayoutScreenPreviews
@Composable
fun PodcastWithSeasonTabsContentScreenPreview() {
    val previewEpisode = Episode(
        "episode-id-1",
        "teg-episode-id-1",
        "Futurewatch",
        "",
        "12:49",
        "2023-12-09T09:23:55Z",
        true,
        false,
        DownloadState.NOT_DOWNLOADED,
        0f,
    )

    SnackbarProvider {
        LiskovThemePreview {
            val pullRefreshState = rememberPullRefreshState(refreshing = false, onRefresh = {})
            // A single static PagingData is emitted, so the list shows the four items at once with
            // no loading phase.
            val lazyPagingItems =
                flowOf(
                    PagingData.from(listOf(previewEpisode, previewEpisode, previewEpisode, previewEpisode)),
                ).collectAsLazyPagingItems()
            SinglePagePodcastDetailWithSeasonTabScreen(
                pullRefreshState = pullRefreshState,
                imageRes = 0,
                podcastTitle = "The Intelligence",
                podcastDescription =
                    "Lorem Ipsum is simply dummy text of the printing and " +
                        "typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever " +
                        "since the 1500s, when an unknown printer took a galley of type and scrambled it to " +
                        "make a type specimen book.",
                coverUrl = "",
                snackbarMessage = null,
                isRefreshing = false,
                showTopSpacing = false,
                headerColor = PodcastDetailHeaderColor("#F5F4EF", "#1A1A1A"),
                seasons = listOf(1, 2, 3, 4),
                selectedIndex = 1,
                lazyPagingItems = lazyPagingItems,
                activeAudioTrackId = "",
                totalCount = 0,
                isFirstPage = false,
                showDeleteAction = false,
                onNavBackClicked = {},
                onAudioClicked = { },
                onDownloadActionClick = { _ -> },
                dismissDeleteAction = { _ -> },
                deleteEpisodeAction = {},
                reloadScreenAction = { _, _ -> },
                onPageSelectionChanged = {},
            )
        }
    }
}

/**
 * Builds the scrolling body: the header item, the optional section header, the sticky tab row, the
 * episode rows and an optional empty state. A delete bottom sheet is drawn outside the list when
 * requested.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PodcastWithTabsContent(
    imageRes: Int,
    headerColor: PodcastDetailHeaderColor,
    podcastTitle: String,
    podcastDescription: String,
    coverUrl: String,
    lazyPagingItems: LazyPagingItems<Episode>,
    activeAudioTrackId: String,
    totalCount: Int,
    selectedIndex: Int,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    dismissDeleteAction: (Boolean) -> Unit,
    deleteEpisodeAction: () -> Unit,
    showTopSpacing: Boolean,
    isFirstPage: Boolean = false,
    showDeleteAction: Boolean = false,
    seasons: List<Int>? = null,
    onPageSelectionChanged: (Int) -> Unit = {},
    onSectionAction: ((String, String) -> Unit)? = null,
    isCompact: Boolean = false,
    selectedEpisodes: EpisodeSelection = EmptyEpisodeSelection,
    onEpisodeAction: (Episode) -> Unit = {},
    headerContent: (@Composable () -> Unit)? = null,
) {
    // Keyed on selectedIndex, so a new value from the caller re-seeds this state and drops any
    // local tap. Between caller updates, a tap moves the highlight at once, without waiting for
    // the caller to respond.
    val selectedSeason = remember(selectedIndex) { mutableIntStateOf(selectedIndex) }
    val listState =
        rememberLazyListState()
    // Survives recreation because it is saveable. On first composition and after a restore it
    // already equals selectedIndex, so the effect below does not scroll.
    val savedSelectedIndex = rememberSaveable { mutableIntStateOf(selectedIndex) }
    // Example: the saved value is 0 and the caller now sends 2. The value is stored as 2 and the
    // list jumps to the header item.
    LaunchedEffect(selectedIndex) {
        // Scroll back to the top only when the selection really changed, not after a restore.
        if (savedSelectedIndex.intValue != selectedIndex) {
            savedSelectedIndex.intValue = selectedIndex
            listState.scrollToItem(0)
        }
    }
    // Tabs appear only when there are at least two seasons. For null, [] or [3], this is false,
    // and the plain section header is shown instead.
    val canShowTabs = !seasons.isNullOrEmpty() && seasons.size > 1

    LazyColumn(modifier = Modifier.testTag("collection-content-lazy-column"), state = listState) {
        item {
            // Falls back to the dark hex value when setHeaderColor gives null.
            val headerColorHex = setHeaderColor(headerColor) ?: "#1A1A1A"
            Column {
                PodcastDetailHeader(
                    imageRes,
                    podcastTitle,
                    podcastDescription,
                    coverUrl,
                    headerColorHex,
                    isExpanded = showTopSpacing,
                )
                // Extra header content shares the header's item, so it scrolls away together with
                // the header.
                headerContent?.invoke()
            }
        }
        // This item is always emitted, but it draws nothing while tabs are shown.
        item {
            // The season tabs take the place of the section header.
            if (canShowTabs) return@item
            Box(
                modifier =
                    Modifier.padding(
                        start = AppTheme.dimens.screenHorizontalPadding,
                        end = AppTheme.dimens.screenHorizontalPadding,
                    ),
            ) {
                Column {
                    Spacer(modifier = Modifier.height(AppTheme.dimens.medium))
                    SectionHeader(
                        Modifier,
                        stringResource(R.string.podcast_detail_episodes_section),
                        AppTypography.primarySansLf.sectionTitle,
                        Tier2TwoAlt,
                        showDivider = false,
                    )
                    Spacer(modifier = Modifier.height(AppTheme.dimens.small))
                }
            }
        }
        // Always emitted, but empty without tabs. When tabs are present, the row pins to the top
        // while episode rows scroll beneath it.
        stickyHeader {
            if (canShowTabs) {
                // seasons is known to be non-null here because canShowTabs required a list of two
                // or more entries. A tap updates the local highlight first and then notifies the
                // caller.
                PodcastSeasonTabs(
                    seasons = seasons!!,
                    selectedIndex = selectedSeason.intValue,
                    onSelected = { index ->
                        selectedSeason.intValue = index
                        onPageSelectionChanged(index)
                    },
                    modifier = Modifier.animateItem(),
                    isCompact = isCompact,
                )
            }
        }
        // Appends the paged episode rows and passes through the playing-track id, the selection
        // and the row callbacks.
        podcastEpisodeItems(
            lazyPagingItems = lazyPagingItems,
            activeAudioTrackId = activeAudioTrackId,
            totalCount = lazyPagingItems.itemCount, episodeIndex = totalCount,
            showFannedLayout = isFirstPage, isDownloadable = false,
            libraryEpisodeIds = selectedEpisodes,
            onAudioClickHandler = onAudioClicked,
            onDownloadClickHandler = onDownloadActionClick,
            onContentClick = onSectionAction,
            onEpisodeClicked = onEpisodeAction,
        )
        // LazyPagingItems reports 0 items both before the first page arrives and when the list is
        // truly empty, so the message can show in either case.
        if (lazyPagingItems.itemCount == 0) {
            item { EmptyStateContent(isCompact = isCompact) }
        }
    }
    // Composed outside the LazyColumn, so the sheet does not depend on scroll position. Dismissing
    // reports false through dismissDeleteAction.
    if (showDeleteAction) {
        DeleteActionBottomSheet(
            onDismiss = { dismissDeleteAction(false) },
            onDelete = { deleteEpisodeAction() },
        )
    }
}

/**
 * Screen entry point. It owns the Scaffold, the snackbar display and the pull-to-refresh wrapper,
 * while all data and callbacks pass straight through to the content composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SinglePagePodcastDetailWithSeasonTabScreen(
    pullRefreshState: PullRefreshState,
    imageRes: Int,
    podcastTitle: String,
    podcastDescription: String,
    coverUrl: String,
    snackbarMessage: SnackbarMessage?,
    isRefreshing: Boolean,
    showTopSpacing: Boolean,
    headerColor: PodcastDetailHeaderColor,
    seasons: List<Int>?,
    selectedIndex: Int,
    lazyPagingItems: LazyPagingItems<Episode>,
    activeAudioTrackId: String,
    totalCount: Int,
    isFirstPage: Boolean,
    showDeleteAction: Boolean,
    onNavBackClicked: () -> Unit,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    dismissDeleteAction: (Boolean) -> Unit,
    deleteEpisodeAction: () -> Unit,
    reloadScreenAction: (String, Boolean) -> Unit,
    onPageSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onSectionAction: ((String, String) -> Unit)? = null,
    isCompact: Boolean = false,
    selectedEpisodes: EpisodeSelection = EmptyEpisodeSelection,
    onEpisodeAction: (Episode) -> Unit = {},
    headerContent: (@Composable () -> Unit)? = null,
) {
    // The host state comes from the composition local provided by SnackbarProvider, and the same
    // host is handed to the Scaffold below.
    val snackbarHostState = SnackbarLocal.current
    // Keyed on the message object, so each new non-null message shows once, and null shows
    // nothing. showSnackbar suspends while the snackbar is visible. A new message cancels this
    // effect, which dismisses the current snackbar before the next one is shown.
    LaunchedEffect(snackbarMessage) {
        snackbarMessage?.let { snackbarHostState.showSnackbar(it.text) }
    }
    // The pull gesture is attached to the outer Box, so dragging anywhere over the scaffold drives
    // pullRefreshState.
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        // In compact mode the top bar gets an empty title and shows only the back button. The full
        // title still appears in the list header.
        Scaffold(
            topBar = {
                PodcastTitleBar(
                    title = if (isCompact) "" else podcastTitle,
                    onBackClicked = onNavBackClicked,
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState, snackbar = { Snackbar(it) }) },
            containerColor = AppTheme.colors.background.surface,
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // A failed first load of the episodes shows the error in their place; its retry
                // reloads the screen.
                val refresh = lazyPagingItems.loadState.refresh
                if (refresh is LoadState.Error) ErrorStateContent(reloadScreenAction, refresh.error.message.orEmpty())
                else PodcastWithTabsContent(
                    imageRes = imageRes,
                    headerColor = headerColor,
                    podcastTitle = podcastTitle,
                    podcastDescription = podcastDescription,
                    coverUrl = coverUrl,
                    lazyPagingItems = lazyPagingItems,
                    activeAudioTrackId = activeAudioTrackId,
                    totalCount = totalCount,
                    selectedIndex = selectedIndex,
                    onAudioClicked = onAudioClicked,
                    onDownloadActionClick = onDownloadActionClick,
                    dismissDeleteAction = dismissDeleteAction,
                    deleteEpisodeAction = deleteEpisodeAction,
                    showTopSpacing = showTopSpacing,
                    isFirstPage = isFirstPage,
                    showDeleteAction = showDeleteAction,
                    seasons = seasons,
                    onPageSelectionChanged = onPageSelectionChanged,
                    onSectionAction = onSectionAction,
                    isCompact = isCompact,
                    selectedEpisodes = selectedEpisodes,
                    onEpisodeAction = onEpisodeAction,
                    headerContent = headerContent,
                )
            }
        }
        // Drawn after the Scaffold, so it sits on top of it, centred at the top. Its spinner
        // follows isRefreshing, while its pull offset follows pullRefreshState.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .testTag("podcast-show-pull-refresh-indicator"),
        )
    }
}
