/*
 * Builds the weekly edition screen from view model state. The route composable collects state from
 * the weekly, player and navigation view models and works out which audio track is active and
 * whether it belongs to the shown edition. It then passes plain values and lambdas to a stateless
 * screen. The screen wraps a Scaffold in pull-to-refresh, shows snackbar messages carried in
 * state, and picks the edition content or one of two error messages from errorState. The content
 * is a LazyColumn holding a cover item and then one item per section, with section tabs kept in
 * step with the scroll position; scroll index, offset and tab index are reported back so the list
 * can reopen where the reader left it.
 */
package app.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import app.content.feed.ArticleTeaser
import app.edition.MiveViaContent
import app.dispatch19.HomeNavViewModel
import app.navigation.NavBarPage
import app.navigationbar.compose.NavBarReselectedEventHandler
import app.player.playbackIndicatorFor
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.compose.collectAsState
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.collection.CollectionHeader
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import compose.provider.SnackbarLocal
import app.url.DefaultUrlFormat
import app.url.IgnoreSchemeRule
import app.url.IgnoreTrailingSlashRule
import app.url.UrlRule
import app.url.normalizeUrl
import app.weekly.ArticleSectionTabs
import app.weekly.CodedErrorState as GenericErrorAlias
import app.weekly.OfflineErrorState as NetworkErrorAlias
import app.weekly.NoEditionError as WeeklyErrorAlias
import app.home3.FullWidthTopAppBar
import app.weekly.WeeklyUiState
import app.weekly.Downloaded
import app.weekly.Downloading
import app.weekly.OpenPdfClicked
import app.weekly.PdfButtonClicked
import app.weekly.WeeklyViewModel
import weekly.section_layouts.WeeklySection
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Collects the three view models' state and turns it into the values WeeklyScreen takes, so
 * everything below it can be previewed and tested without view models. The download options sheet
 * is composed here, beside the screen rather than inside it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WeeklyScreenRoute(
    windowSizeClass: WindowSizeClass,
    weeklyViewModel: WeeklyViewModel,
    playerViewModel: PlayerViewModel,
    navigationBarViewModel: HomeNavViewModel,
    navigateToBrowseEdition: (String) -> Unit,
    onPlayAudioArticle: (ArticleTeaser) -> Unit,
    onArticleClick: (ArticleTeaser, String, List<String>) -> Unit,
    onEditionDownloadActionClick: () -> Unit,
    onBuildAudioQueue: () -> Unit,
    onRefresh: () -> Unit,
) {
    val weeklyUiState = weeklyViewModel.state.collectAsState()
    val isPlaying = playerViewModel.collectAsState { it.isPlaying }
    val currentItem = playerViewModel.collectAsState { it.activeItem?.queueItem }
    // With no active queue item, both the queue id and the track id fall back to an empty string
    // rather than null, because playAllAudio and WeeklyScreen take non-null Strings.
    val queueId: String = currentItem.value?.track?.playlistType ?: ""
    val activeAudioTrackId: String = currentItem.value?.track?.id ?: ""
    // playbackIndicatorFor combines the active track's status, its id and the playing flag into
    // the Int that article rows use as their audio appearance.
    val trackPlaybackState = playbackIndicatorFor(
        playerViewModel.collectAsState { it.activeItem?.queueItem?.track?.status }.value,
        activeAudioTrackId,
        isPlaying.value,
    )
    val activeTrack = currentItem.value?.track
    val activeEditionId = activeTrack?.contentId
    val activeEditionUrl = activeTrack?.url
    // Read from the view model's current state value, not from the collected weeklyUiState, so a
    // null miveVia or details makes isEditionPlaying false.
    val edition = weeklyViewModel.state.value.miveVia?.details
    // The playing track belongs to this edition when the ids match or the normalized urls match
    val isEditionPlaying = if (edition == null) {
        false
    } else if (edition.editionId == activeEditionId) {
        true
    } else if (activeEditionUrl != null) {
        // Both urls are normalized with the same two rules, so urls that differ only in scheme or
        // in a trailing slash still count as the same edition. This check runs only when the
        // content ids differ and the active track has a url.
        val normalizedEditionUrl = normalizeUrl(
            edition.url,
            listOf<UrlRule>(IgnoreSchemeRule, IgnoreTrailingSlashRule),
            DefaultUrlFormat,
        )
        normalizeUrl(
            activeEditionUrl,
            listOf<UrlRule>(IgnoreSchemeRule, IgnoreTrailingSlashRule),
            DefaultUrlFormat,
        ) == normalizedEditionUrl
    } else {
        false
    }
    // The edition cover gets the track's playback state only when the playing track belongs to
    // this edition; otherwise it gets 0.
    val editionPlaybackState = if (isEditionPlaying) trackPlaybackState else 0

    // The indicator's refreshing flag follows isRefreshing from state, and a completed pull calls
    // onRefresh, the same lambda the error screens use for retry.
    val pullRefreshState = rememberPullRefreshState(weeklyUiState.value.isRefreshing, { onRefresh() })
    // The lambdas read weeklyUiState.value when they are invoked, not when they are built, so a
    // click uses the latest state. For an article click, the id list flattens every section's
    // articles in section order: sections holding [a, b] and [c] give [a, b, c]. A missing edition
    // gives an empty id and an empty list.
    WeeklyScreen(
        windowSizeClass = windowSizeClass,
        weeklyState = weeklyUiState.value,
        activeAudioTrackId = activeAudioTrackId,
        trackPlaybackState = trackPlaybackState,
        editionPlaybackState = editionPlaybackState,
        onBrowseEditionsClick = {
            navigateToBrowseEdition(weeklyUiState.value.miveVia?.details?.id.orEmpty())
        },
        onPlayAudioArticle = onPlayAudioArticle,
        onArticleClick = { article ->
            val content = weeklyUiState.value.miveVia
            onArticleClick(
                article,
                content?.details?.id.orEmpty(),
                content?.details?.sections.orEmpty().flatMap { it.articles }.map { it.id },
            )
        },
        onEditionDownloadActionClick = onEditionDownloadActionClick,
        playAllAudioClicked = {
            weeklyViewModel.playAllAudio(weeklyUiState.value, editionPlaybackState, queueId)
        },
        onToggleBookmark = weeklyViewModel::toggleBookmark,
        onSetLastReadScrollPosition = { index, offset -> weeklyViewModel.setLastReadScrollPosition(index, offset) },
        onSetLastReadTabIndex = { weeklyViewModel.setLastReadTabIndex(it) },
        onCoverClick = { weeklyViewModel.onCoverClick() },
        onRetry = { onRefresh() },
        navigationBarEvents = navigationBarViewModel.navigationBarEvents,
        pullRefreshState = pullRefreshState,
        isRefreshing = weeklyUiState.value.isRefreshing,
        onBuildAudioQueue = onBuildAudioQueue,
        onSnackbarDismissed = { weeklyViewModel.onSnackbarDismissed(it) },
        onDownloadOptionsClick = { weeklyViewModel.showDownloadOptions() },
        onCancelDownloadClick = { weeklyViewModel.cancelDownload() },
        onDeleteDownloadClick = { weeklyViewModel.deleteDownload() },
        onViewPdfClick = { weeklyViewModel.sendAction(OpenPdfClicked) },
        onPdfClick = { weeklyViewModel.sendAction(PdfButtonClicked) },
    )

    // The bottom sheet is composed whenever state holds a downloadSheet value and is gone as soon
    // as that value becomes null. Selection, deletion and dismissal are each forwarded to the
    // weekly view model.
    weeklyUiState.value.downloadSheet?.let { downloadOptions ->
        DownloadOptionsBottomSheet(
            downloadOptions,
            weeklyUiState.value.featureFlags.isPdfDownloadEnabled,
            { weeklyViewModel.onDownloadOptionSelected(it) },
            { weeklyViewModel.onDeleteOptionSelected(it) },
            { weeklyViewModel.dismissDownloadOptions() },
        )
    }
}

/**
 * Stateless screen. Every change goes out through the lambdas, and the five download and PDF
 * callbacks default to no-ops, so callers such as tests can leave them out.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun WeeklyScreen(
    windowSizeClass: WindowSizeClass,
    weeklyState: WeeklyUiState,
    activeAudioTrackId: String,
    trackPlaybackState: Int,
    editionPlaybackState: Int,
    onBrowseEditionsClick: () -> Unit,
    onPlayAudioArticle: (ArticleTeaser) -> Unit,
    onArticleClick: (ArticleTeaser) -> Unit,
    onEditionDownloadActionClick: () -> Unit,
    playAllAudioClicked: () -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onSetLastReadScrollPosition: (Int, Int) -> Unit,
    onSetLastReadTabIndex: (Int) -> Unit,
    onCoverClick: () -> Unit,
    onRetry: () -> Unit,
    navigationBarEvents: SharedFlow<NavBarPage>,
    pullRefreshState: PullRefreshState,
    isRefreshing: Boolean,
    onBuildAudioQueue: () -> Unit,
    onSnackbarDismissed: (SnackbarResult) -> Unit,
    modifier: Modifier = Modifier,
    onDownloadOptionsClick: () -> Unit = {},
    onCancelDownloadClick: () -> Unit = {},
    onDeleteDownloadClick: () -> Unit = {},
    onViewPdfClick: () -> Unit = {},
    onPdfClick: () -> Unit = {},
) {
    // The snackbar host state comes from a composition local, so snackbars shown here use the host
    // state supplied by an enclosing provider.
    val snackbarHostState = SnackbarLocal.current
    // The top bar collapses as content scrolls up and expands again only when the content scrolls
    // back to its start; the same connection is attached to the Scaffold and to the list.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // Changed only by the content's scroll callback: true exactly when the first visible list item
    // is index 0. It uses remember, not rememberSaveable, so it starts as true after a
    // configuration change.
    val isTopBarVisible = remember { mutableStateOf(true) }
    // The two focus requesters link the top bar to the content: moving focus down from the top bar
    // goes to the content column.
    val topBarFocusRequester = remember { FocusRequester() }
    val contentFocusRequester = remember { FocusRequester() }

    // Keyed on snackbarState, so each new message restarts the effect; a null message returns
    // without showing anything. showSnackbar suspends until the snackbar ends, and its result is
    // then passed to onSnackbarDismissed. If the key changes first, the effect is cancelled and no
    // result is sent for the older message.
    LaunchedEffect(weeklyState.snackbarState) {
        val message = weeklyState.snackbarState ?: return@LaunchedEffect
        onSnackbarDismissed(snackbarHostState.showSnackbar(message.message))
    }

    // The pullRefresh modifier sits on the outer Box, so the pull gesture covers the whole
    // Scaffold, and the indicator can be aligned over it.
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        Scaffold(
            modifier = Modifier
                .background(LiskovTheme.colors.base.background)
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                AnimatedVisibility(visible = isTopBarVisible.value) {
                    // The feature flag switches both the title and the browse label between the
                    // magazine strings and the weekly strings.
                    val isMagazine = weeklyState.featureFlags.isEnabled
                    val title = if (isMagazine) R.string.magazine else R.string.weekly
                    val browseLabel = if (isMagazine) R.string.browse_all_editions else R.string.browse_editions
                    FullWidthTopAppBar(
                        scrollBehavior = scrollBehavior,
                        modifier = Modifier
                            .focusRequester(topBarFocusRequester)
                            .focusProperties { down = contentFocusRequester },
                        browseRes = browseLabel,
                        titleRes = title,
                        onBrowseClick = onBrowseEditionsClick,
                    )
                }
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState) { snackbarData -> Snackbar(snackbarData) }
            },
            containerColor = LiskovTheme.colors.base.background,
        ) { innerPadding ->
            when (val loadState = weeklyState.errorState) {
                is WeeklyErrorAlias -> {
                    // The scroll callback is wrapped so the top bar is shown only while the first
                    // visible item is index 0, for example hidden at index 3 and shown again back
                    // at 0. The position is then forwarded unchanged.
                    WeeklyScreenContent(
                        windowSizeClass = windowSizeClass,
                        weeklyState = weeklyState,
                        activeAudioTrackId = activeAudioTrackId,
                        trackPlaybackState = trackPlaybackState,
                        editionPlaybackState = editionPlaybackState,
                        contentPadding = innerPadding,
                        onPlayAudioArticle = onPlayAudioArticle,
                        onArticleClick = onArticleClick,
                        onEditionDownloadActionClick = onEditionDownloadActionClick,
                        playAllAudioClicked = playAllAudioClicked,
                        onCoverClick = onCoverClick,
                        onToggleBookmark = onToggleBookmark,
                        onSetLastReadScrollPosition = { index, offset ->
                            isTopBarVisible.value = index == 0
                            onSetLastReadScrollPosition(index, offset)
                        },
                        onSetLastReadTabIndex = onSetLastReadTabIndex,
                        navigationBarEvents = navigationBarEvents,
                        onBuildAudioQueue = onBuildAudioQueue,
                        scrollBehavior = scrollBehavior,
                        modifier = Modifier.focusRequester(contentFocusRequester),
                        onDownloadOptionsClick = onDownloadOptionsClick,
                        onCancelDownloadClick = onCancelDownloadClick,
                        onDeleteDownloadClick = onDeleteDownloadClick,
                        onViewPdfClick = onViewPdfClick,
                        onPdfClick = onPdfClick,
                    )
                }
                is NetworkErrorAlias -> {
                    // Padding is stacked in order: the Scaffold's inner padding, then an extra
                    // bottom padding, then the content padding on all sides.
                    ErrorMessageNoInternet(
                        R.string.weekly_network_error_message,
                        Modifier
                            .padding(innerPadding)
                            .padding(bottom = LiskovTheme.dimen.layout.errorBottomPadding)
                            .padding(LiskovTheme.dimen.layout.contentPadding),
                        onRetry,
                    )
                }
                is GenericErrorAlias -> {
                    // Same padding as the offline message, and it also passes the error carried by
                    // the load state to the message.
                    ErrorMessageGeneric(
                        R.string.weekly_generic_error_message,
                        Modifier
                            .padding(innerPadding)
                            .padding(bottom = LiskovTheme.dimen.layout.errorBottomPadding)
                            .padding(LiskovTheme.dimen.layout.contentPadding),
                        loadState.error,
                        onRetry,
                    )
                }
            }
        }
        // Drawn after the Scaffold inside the Box, so the indicator sits above the content at top
        // centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
private fun WeeklyScreenContent(
    windowSizeClass: WindowSizeClass,
    weeklyState: WeeklyUiState,
    activeAudioTrackId: String,
    trackPlaybackState: Int,
    editionPlaybackState: Int,
    contentPadding: PaddingValues,
    onPlayAudioArticle: (ArticleTeaser) -> Unit,
    onArticleClick: (ArticleTeaser) -> Unit,
    onEditionDownloadActionClick: () -> Unit,
    playAllAudioClicked: () -> Unit,
    onCoverClick: () -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onSetLastReadScrollPosition: (Int, Int) -> Unit,
    onSetLastReadTabIndex: (Int) -> Unit,
    navigationBarEvents: SharedFlow<NavBarPage>,
    onBuildAudioQueue: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    onDownloadOptionsClick: () -> Unit = {},
    onCancelDownloadClick: () -> Unit = {},
    onDeleteDownloadClick: () -> Unit = {},
    onViewPdfClick: () -> Unit = {},
    onPdfClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        val content = weeklyState.miveVia
        if (content != null) {
            // Only the top of the Scaffold padding is applied, as a spacer, so the divider and
            // tabs sit right under the top bar; the bottom gap comes from listBottomPadding
            // instead.
            Spacer(Modifier.height(contentPadding.calculateTopPadding()))
            HorizontalDivider(
                Modifier.fillMaxWidth(),
                LiskovTheme.dimen.layout.weekly.dividerThickness,
                LiskovTheme.colors.base.divider,
            )
            // The saved list state is keyed by edition id, so each edition keeps its own position,
            // and an edition seen for the first time starts at the last read index and offset from
            // state.
            val listState = rememberSaveable(saver = LazyListState.Saver, key = "weekly-${content.details.id}-list") {
                LazyListState(weeklyState.lastReadScrollIndex, weeklyState.lastReadScrollOffset)
            }
            // Reselecting the weekly navigation tab scrolls the list to the cover and sets the top
            // bar's height offset to 0, which expands it again.
            NavBarReselectedEventHandler(navigationBarEvents, NavBarPage.WeeklyPage) {
                listState.animateScrollToItem(0)
                scrollBehavior.state.heightOffset = 0f
            }
            // Placed in the Column before the list, so the tabs stay fixed above the scrolling
            // content.
            WeeklySectionTabs(listState, content, onSetLastReadTabIndex)
            // snapshotFlow emits a new index and offset pair whenever either value changes, for as
            // long as this listState is in use. Each emission saves the position and also updates
            // the top bar's visibility through the wrapped callback.
            LaunchedEffect(listState) {
                snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
                    .collect { (index, offset) -> onSetLastReadScrollPosition(index, offset) }
            }
            // Compact width uses one bottom padding; Medium and Expanded both use the expanded
            // value.
            val listBottomPadding = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
                LiskovTheme.dimen.layout.weekly.listBottomPaddingCompact
            } else {
                LiskovTheme.dimen.layout.weekly.listBottomPaddingExpanded
            }
            LazyColumn(
                modifier = Modifier
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
                    .semantics { testTagsAsResourceId = true }
                    .testTag("weekly-edition-lazy-column")
                    .padding(bottom = listBottomPadding),
                state = listState,
            ) {
                weeklyScreenItems(
                    weeklyState = weeklyState,
                    windowSizeClass = windowSizeClass,
                    activeAudioTrackId = activeAudioTrackId,
                    trackPlaybackState = trackPlaybackState,
                    editionPlaybackState = editionPlaybackState,
                    onPlayAudioArticle = onPlayAudioArticle,
                    onArticleClick = onArticleClick,
                    onEditionDownloadActionClick = onEditionDownloadActionClick,
                    onDownloadOptionsClick = onDownloadOptionsClick,
                    onCancelDownloadClick = onCancelDownloadClick,
                    onDeleteDownloadClick = onDeleteDownloadClick,
                    onViewPdfClick = onViewPdfClick,
                    onPdfClick = onPdfClick,
                    onCoverClick = onCoverClick,
                    onBuildAudioQueue = onBuildAudioQueue,
                    playAllAudioClicked = playAllAudioClicked,
                    onToggleBookmark = onToggleBookmark,
                )
            }
        } else {
            // With no edition loaded, an empty padded list is shown in place of the content.
            LazyColumn(modifier = Modifier.padding(contentPadding)) {
            }
        }
    }
}

/**
 * Adds the list items in a fixed order: item 0 is the cover, then one item per section.
 * WeeklySectionTabs relies on this order when it maps section i to list item i + 1.
 */
private fun LazyListScope.weeklyScreenItems(
    weeklyState: WeeklyUiState,
    windowSizeClass: WindowSizeClass,
    activeAudioTrackId: String,
    trackPlaybackState: Int,
    editionPlaybackState: Int,
    onPlayAudioArticle: (ArticleTeaser) -> Unit,
    onArticleClick: (ArticleTeaser) -> Unit,
    onEditionDownloadActionClick: () -> Unit,
    onDownloadOptionsClick: () -> Unit,
    onCancelDownloadClick: () -> Unit,
    onDeleteDownloadClick: () -> Unit,
    onViewPdfClick: () -> Unit,
    onPdfClick: () -> Unit,
    onCoverClick: () -> Unit,
    onBuildAudioQueue: () -> Unit,
    playAllAudioClicked: () -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
) {
    // Adds no items when miveVia is null; WeeklyScreenContent only calls this once it has checked
    // that value.
    val content = weeklyState.miveVia ?: return
    val edition = content.details
    val config = weeklyState.featureFlags
    // hasArticles needs both the play-all flag and at least one non-empty section, so an edition
    // whose sections are all empty hides that action even when the flag is on.
    item {
        EditionCover(
            windowSizeClass,
            edition.coverImageUrl,
            datePublished = edition.publicationDate,
            title = edition.title,
            hasAudio = weeklyState.isEditionDownloadAvailable,
            showBuildAudioQueue = config.isPlayAllEnabled,
            editionDownloadState = weeklyState.editionDownloadState,
            progress = weeklyState.editionDownloadProgress,
            hasArticles = config.isPlayAllEnabled && edition.sections.any { it.articles.isNotEmpty() },
            audioState = editionPlaybackState,
            onCoverClick = onCoverClick,
            onEditionDownloadActionClick = onEditionDownloadActionClick,
            playAllAudioClicked = playAllAudioClicked,
            onBuildAudioQueue = onBuildAudioQueue,
            modifier = Modifier.background(LiskovTheme.colors.base.coverBackground),
            hasPdf = config.isPdfDownloadEnabled,
            isDownloaded = weeklyState.isPdfDownloadAvailable,
            downloadState = weeklyState.pdfDownloadState,
            onViewPdf = onViewPdfClick,
            onPdfClick = onPdfClick,
            // The manual download row offers what its text says: cancel while downloading, delete
            // once downloaded, else the download options.
            onManualDownload = {
                when (weeklyState.resolveDownloadSheet()) {
                    is Downloading -> onCancelDownloadClick()
                    // Downloading is matched by type and Downloaded by equality; any other value
                    // leads to the download options. The sheet state is resolved again when the
                    // click happens, so the action follows the current download state rather than
                    // the one shown when the item was composed.
                    Downloaded -> onDeleteDownloadClick()
                    else -> onDownloadOptionsClick()
                }
            },
            coverState = weeklyState.resolveDownloadSheet(),
        )
    }
    // The header and the articles of a section share one lazy item, so the number of items stays
    // at sections plus one, which the tab index mapping needs.
    content.details.sections.forEach { section ->
        item {
            // Compact width gets the compact header padding; every other width class gets the
            // expanded value.
            val horizontalPadding = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
                LiskovTheme.dimen.layout.weekly.sectionPaddingCompact
            } else {
                LiskovTheme.dimen.layout.weekly.sectionPaddingExpanded
            }
            // The test tag is the fixed prefix followed by the section title, so sections with the
            // same title get the same tag.
            CollectionHeader(
                section.title,
                true,
                Modifier.padding(horizontal = horizontalPadding),
                testTag = "quick-links-header_" + section.title,
            )
            // The width class is passed as an Int: Compact gives 0, Medium gives 1, and Expanded
            // or any other class gives 2.
            WeeklySection(
                section.articles,
                section.style,
                when (windowSizeClass.widthSizeClass) {
                    WindowWidthSizeClass.Compact -> 0
                    WindowWidthSizeClass.Medium -> 1
                    else -> 2
                },
                weeklyState.savedArticleIds,
                onArticleClick,
                onAudioClick = onPlayAudioArticle,
                onToggleBookmark = onToggleBookmark,
                currentAppearance = trackPlaybackState,
                activeAudioTrackId = activeAudioTrackId,
            )
        }
    }
}

/**
 * Section tabs with two sources for the highlighted tab. A tapped tab stays selected until the
 * next scroll; otherwise the highlight follows the first visible list item.
 */
@Composable
private fun WeeklySectionTabs(
    listState: LazyListState,
    content: MiveViaContent,
    onSetLastReadTabIndex: (Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Null means "follow the scroll position". The value is saved per edition id, so a tapped tab
    // survives a configuration change until scrolling clears it.
    val (selectedTabIndex, setSelectedTabIndex) = rememberSaveable(key = "weekly-${content.details.id}-tab-index") {
        mutableStateOf<Int?>(null)
    }
    // The loop yields the list indices 1 through size. For example, three sections give [1, 2, 3],
    // and no sections give an empty list.
    val size = content.details.sections.size
    // Sections follow the cover item, so section i sits at list item i + 1
    val sectionItemIndices = ArrayList<Int>(size)
    var index = 0
    while (index < size) {
        index++
        sectionItemIndices.add(index)
    }
    // Recreated only when listState or the section count changes. indexOfLast takes the last
    // section whose item is at or above the first visible item: with [1, 2, 3] and first visible
    // index 2 it gives 1. On the cover, index 0, no section qualifies, so -1 is raised to 0. The
    // last read tab index is reported each time the value is recomputed.
    val currentTabIndex = remember(listState, size) {
        derivedStateOf {
            val tabIndex = sectionItemIndices.indexOfLast { it <= listState.firstVisibleItemIndex }.coerceAtLeast(0)
            onSetLastReadTabIndex(tabIndex)
            tabIndex
        }
    }
    // Any scroll, including the animated one a tab tap starts, clears the manual selection during
    // composition. The highlight then follows currentTabIndex again.
    if (listState.isScrollInProgress) {
        setSelectedTabIndex(null)
    }
    // The highlighted index prefers the tapped tab and otherwise uses the derived tab from the
    // scroll position.
    ArticleSectionTabs(
        content.details.sections.map { it.toPrintSection() },
        selectedTabIndex ?: currentTabIndex.value,
        { tabIndex ->
            setSelectedTabIndex(tabIndex)
            // Tab i scrolls to list item i + 1: tab 0 goes to item 1, the first section after the
            // cover. The animation runs in the remembered scope, so it is cancelled if this
            // composable leaves the composition.
            coroutineScope.launch { listState.animateScrollToItem(sectionItemIndices[tabIndex]) }
        },
    )
}

@Preview
@Composable
private fun EditionPortraitPreview() {
    LiskovTheme {
    }
}

@Preview
@Composable
private fun EditionLandscapePreview() {
    LiskovThemePreview {
    }
}
