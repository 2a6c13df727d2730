/*
 * Builds the large player's body and the items of its queue list. bodyItems and the other public
 * LazyItemScope functions forward their arguments unchanged to private large-player
 * implementations. bodyItems switches on the selected tab. The Queue tab shows a LazyColumn whose
 * content comes from QueueListContent, and the Chapters tab shows ChaptersList. Each tab ties its
 * own list state to pagerState through a header nested-scroll connection. populateQueue emits the
 * custom queue, then the fixed queue header and its tracks, and an empty state only when both are
 * empty. Tab and chapter choices return through onAction as actions carrying the chosen entry's
 * position in the list given.
 */
package app.player.queue

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.event.Chapter
import app.player.state.PlayerAction
import app.player.state.PlayerActionGoToHome
import app.player.state.PlayerActionSelectChapter
import app.player.state.PlayerActionSelectTab
import playback.EditQueueState
import sh.calvin.reorderable.ReorderableLazyListState
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import app.player.state.PlayerTab as ChapterTab
import app.theme.ThemeAccessor
import app.compose.lambdas.ChaptersList
import kotlinx.collections.immutable.ImmutableList

/**
 * Forwards every argument unchanged to largePlayerBodyItems, so a parameter added here must also
 * be added to that signature and passed through.
 */
@Composable
fun LazyItemScope.bodyItems(
    tab2: ChapterTab,
    pagerState: LazyListState,
    fixedLazyListState: LazyListState,
    trackState: PlayerTrackState?,
    queueItems: List<PlayerTrackQueueItem>,
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    topicTrackId: String?,
    onAction: (PlayerAction) -> Unit,
    isAutoPlaySupported: Boolean,
    isPlaying: Boolean,
    draggedItemState: EditQueueState,
    scrollAreaState: ReorderableLazyListState,
    onClear: () -> Unit,
    isGoToHomeEnabled: MutableState<Boolean>,
    queueHeaderLabel: String,
    goToHomeButtonLabel: String,
    queueTabLazyListState: LazyListState,
    fixedTrackQueueState: ImmutableList<Chapter>,
) = largePlayerBodyItems(
    tab2 = tab2,
    pagerState = pagerState,
    fixedLazyListState = fixedLazyListState,
    trackState = trackState,
    queueItems = queueItems,
    fixedTrackQueue = fixedTrackQueue,
    topicTrackId = topicTrackId,
    onAction = onAction,
    isAutoPlaySupported = isAutoPlaySupported,
    isPlaying = isPlaying,
    draggedItemState = draggedItemState,
    scrollAreaState = scrollAreaState,
    onClear = onClear,
    isGoToHomeEnabled = isGoToHomeEnabled,
    queueHeaderLabel = queueHeaderLabel,
    goToHomeButtonLabel = goToHomeButtonLabel,
    queueTabLazyListState = queueTabLazyListState,
    fixedTrackQueueState = fixedTrackQueueState,
)

/**
 * Forwards to largePlayerFixedQueue; contentType is expected to be the value populateQueue derives
 * from topicTrackId.
 */
@Composable
fun LazyItemScope.fixedQueue(
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    trackState: PlayerTrackState?,
    topicTrackId: String?,
    contentType: String,
    playerHomeQueueHeaderLabel: String,
    isDarkMode: Boolean,
) = largePlayerFixedQueue(
    fixedTrackQueue = fixedTrackQueue,
    trackState = trackState,
    topicTrackId = topicTrackId,
    contentType = contentType,
    playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
    isDarkMode = isDarkMode,
)

/**
 * Forwards to largePlayerBottomTabs, which turns a tab choice into a PlayerActionSelectTab.
 */
@Composable
fun LazyItemScope.bottomTabs(
    tabs: ImmutableList<ChapterTab>,
    selectedTab: ChapterTab,
    onAction: (PlayerAction) -> Unit,
    index: Int,
) = largePlayerBottomTabs(
    tabs = tabs,
    selectedTab = selectedTab,
    onAction = onAction,
    index = index,
)

/**
 * Forwards to largePlayerQueueEmptyState, which populateQueue shows when there is nothing to list.
 */
@Composable
fun LazyItemScope.queueEmptyState(
    onAction: (PlayerAction) -> Unit,
    goToHomeButtonLabel: String,
) = largePlayerQueueEmptyState(
    onAction = onAction,
    goToHomeButtonLabel = goToHomeButtonLabel,
)

/**
 * Not composable: it only registers items on the LazyListScope, and the sections appear in call
 * order, custom queue first, fixed queue second, empty state last.
 */
fun LazyListScope.populateQueue(
    trackState: PlayerTrackState?,
    queueItems: List<PlayerTrackQueueItem>,
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    topicTrackId: String?,
    onAction: (PlayerAction) -> Unit,
    isAutoPlaySupported: Boolean,
    isPlaying: Boolean,
    draggedItemState: EditQueueState,
    scrollAreaState: ReorderableLazyListState,
    onClear: () -> Unit,
    isGoToHomeEnabled: MutableState<Boolean>,
    playerHomeQueueHeaderLabel: String,
    goToHomeButtonLabel: String,
    isDarkMode: Boolean,
) {
    // The custom queue section, header and rows, is emitted only when there is at least one queued
    // item.
    if (queueItems.isNotEmpty()) {
        customQueue(
            trackState,
            queueItems,
            onAction,
            isAutoPlaySupported,
            isPlaying,
            draggedItemState,
            scrollAreaState,
            onClear,
            isGoToHomeEnabled,
            playerHomeQueueHeaderLabel,
            isDarkMode,
        )
    }

    if (fixedTrackQueue.isNotEmpty()) {
        // The same contentType goes to the header and every fixed track, so a null topicTrackId
        // puts them all under "default".
        val contentType: String = topicTrackId ?: "default"
        // A constant key keeps the header's identity across recompositions, so no track in
        // fixedTrackQueue may use this string as its trackId, because keys must be unique in the
        // list.
        item(key = "fixed-queue-header", contentType = "fixed-queue-header-content") {
            fixedQueue(fixedTrackQueue, trackState, topicTrackId, contentType, playerHomeQueueHeaderLabel, isDarkMode)
        }

        // Rows are keyed by trackId, so a duplicate trackId in fixedTrackQueue gives duplicate
        // keys, which LazyColumn rejects at runtime. Each row also receives the whole queue.
        itemsIndexed(fixedTrackQueue, key = { _, track -> track.trackId }) { index, track ->
            FixedQueueTrackItem(index, track, fixedTrackQueue, contentType, onAction, isAutoPlaySupported)
        }
    }

    // The empty state is added only when both lists are empty. If either has items, that section
    // fills the list instead.
    if (fixedTrackQueue.isEmpty() && queueItems.isEmpty()) {
        item(key = "article-section-queue-empty-state") {
            queueEmptyState(onAction, goToHomeButtonLabel)
        }
    }
}

/**
 * The Box is capped at maxContentWidth, fills the lazy parent's viewport and pins the tab content
 * to the top centre.
 */
@Composable
private fun LazyItemScope.largePlayerBodyItems(
    tab2: ChapterTab,
    pagerState: LazyListState,
    fixedLazyListState: LazyListState,
    trackState: PlayerTrackState?,
    queueItems: List<PlayerTrackQueueItem>,
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    topicTrackId: String?,
    onAction: (PlayerAction) -> Unit,
    isAutoPlaySupported: Boolean,
    isPlaying: Boolean,
    draggedItemState: EditQueueState,
    scrollAreaState: ReorderableLazyListState,
    onClear: () -> Unit,
    isGoToHomeEnabled: MutableState<Boolean>,
    queueHeaderLabel: String,
    goToHomeButtonLabel: String,
    queueTabLazyListState: LazyListState,
    fixedTrackQueueState: ImmutableList<Chapter>,
) {
    Box(
        modifier = Modifier
            .widthIn(max = ThemeAccessor.dimen.layout.maxContentWidth)
            .fillParentMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The Queue tab scrolls fixedLazyListState and the Chapters tab scrolls
        // queueTabLazyListState. Each connection pairs pagerState with the list that is on screen,
        // so the header reacts to that list.
        when (tab2) {
            ChapterTab.Queue -> {
                val nestedScrollConnection = rememberLargePlayerHeaderNestedScrollConnection(pagerState, fixedLazyListState)
                val scrollModifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection)
                // The lambda is remembered against every input, so LazyColumn gets the same
                // instance until one of them changes. A new input that QueueListContent reads must
                // also be added as a key, or the lambda keeps the old value.
                val content = remember(
                    trackState,
                    queueItems,
                    fixedTrackQueue,
                    topicTrackId,
                    onAction,
                    isAutoPlaySupported,
                    isPlaying,
                    draggedItemState,
                    scrollAreaState,
                    onClear,
                    isGoToHomeEnabled,
                    queueHeaderLabel,
                    goToHomeButtonLabel,
                ) {
                    QueueListContent(
                        trackState,
                        queueItems,
                        fixedTrackQueue,
                        topicTrackId,
                        onAction,
                        isAutoPlaySupported,
                        isPlaying,
                        draggedItemState,
                        scrollAreaState,
                        onClear,
                        isGoToHomeEnabled,
                        queueHeaderLabel,
                        goToHomeButtonLabel,
                    )
                }
                LazyColumn(
                    modifier = scrollModifier,
                    state = fixedLazyListState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = content,
                )
            }

            ChapterTab.Chapters -> {
                val nestedScrollConnection = rememberLargePlayerHeaderNestedScrollConnection(pagerState, queueTabLazyListState)
                val chaptersModifier = Modifier
                    .padding(top = ThemeAccessor.dimen.spacing.vertical.large)
                    .widthIn(max = ThemeAccessor.dimen.layout.maxContentWidth)
                    .nestedScroll(nestedScrollConnection)
                // The chapter's position comes from indexOf, so with chapters [A, B, C], tapping C
                // sends PlayerActionSelectChapter(2). A chapter not in the list sends -1, and
                // equal chapters resolve to the first match.
                val onChapterAction = remember(onAction, fixedTrackQueueState) {
                    { chapter: Chapter -> onAction(PlayerActionSelectChapter(fixedTrackQueueState.indexOf(chapter))) }
                }
                ChaptersList(
                    fixedTrackQueueState,
                    onChapterAction,
                    chaptersModifier,
                    listState = queueTabLazyListState,
                )
            }
        }
    }
}

@Composable
private fun LazyItemScope.largePlayerFixedQueue(
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    trackState: PlayerTrackState?,
    topicTrackId: String?,
    contentType: String,
    playerHomeQueueHeaderLabel: String,
    isDarkMode: Boolean,
) {
    // The header is capped at the content width and inset by the horizontal spacing, matching the
    // empty state below.
    val headerModifier = Modifier
        .widthIn(max = ThemeAccessor.dimen.layout.maxContentWidth)
        .padding(horizontal = ThemeAccessor.dimen.spacing.horizontal)
    // With no track state, the header gets an empty name instead of null.
    val trackName = trackState?.fixedQueueTrackDurationText ?: ""
    // Topic queues are labelled by the topic of their first track, other queues by its section.
    val trackDesignation = if (topicTrackId == "topic") {
        // Only the first track is read. An empty queue, or a first track without the field, yields
        // an empty string, and a null topicTrackId takes the section branch.
        fixedTrackQueue.firstOrNull()?.trackSectionHeaderTitle ?: ""
    } else {
        fixedTrackQueue.firstOrNull()?.trackSectionTitle ?: ""
    }
    // The header's Boolean callback is a no-op remembered once, so header toggles have no effect
    // here and the same instance is passed on every recomposition.
    val onHeaderAction = remember { { _: Boolean -> } }
    // The count shown is the number of fixed tracks, and the divider is drawn only in dark mode.
    PlayerQueueHeader(
        trackName,
        fixedTrackQueue.size,
        contentType,
        onHeaderAction,
        headerModifier,
        trackDesignation,
        homeTitle = playerHomeQueueHeaderLabel,
        showDivider = isDarkMode,
    )
}

@Composable
private fun LazyItemScope.largePlayerBottomTabs(
    tabs: ImmutableList<ChapterTab>,
    selectedTab: ChapterTab,
    onAction: (PlayerAction) -> Unit,
    index: Int,
) {
    // The tab's position comes from indexOf, so with tabs [Queue, Chapters], choosing Chapters
    // sends PlayerActionSelectTab(1). A tab missing from tabs sends -1. The callback is rebuilt
    // only when onAction or tabs change.
    val onTabSelected = remember(onAction, tabs) { { tab: ChapterTab -> onAction(PlayerActionSelectTab(tabs.indexOf(tab))) } }
    val maxContentWidth = ThemeAccessor.dimen.layout.maxContentWidth
    LargePlayerNestedTabs(
        tabs,
        selectedTab,
        onTabSelected,
        Modifier.widthIn(max = maxContentWidth),
    )
}

@Composable
private fun LazyItemScope.largePlayerQueueEmptyState(
    onAction: (PlayerAction) -> Unit,
    goToHomeButtonLabel: String,
) {
    // Remembered per onAction so the empty state gets a stable callback that always sends the
    // single PlayerActionGoToHome action.
    val onGoToHome = remember(onAction) { { onAction(PlayerActionGoToHome) } }
    PlayerQueueEmptyState(
        onGoToHome,
        goToHomeButtonLabel,
        Modifier
            .widthIn(max = ThemeAccessor.dimen.layout.maxContentWidth)
            .padding(horizontal = ThemeAccessor.dimen.spacing.horizontal),
    )
}
