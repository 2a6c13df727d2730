/*
 * Lays out the full-screen player as one scrolling LazyColumn inside a Scaffold: the media item
 * comes first, then (outside live mode) metadata, scrub bar, controls and an optional AI badge,
 * then either a tabbed queue/chapters section or a flat queue. LargePlayerContent holds only local
 * UI state: which bottom sheet is open and the scroll index recorded before a tab action. Every
 * user intent goes up through onAction. The two LazyListScope extensions only add keyed items to
 * the list it builds, so their order in the call sequence is the on-screen order. Live mode drops
 * the top bar, track details, queue and selection footer, and shows the media beside an optional
 * chapter panel.
 */
package app.player.state

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.priraro.lamarr.R

import app.video2.VideoSurfaceStateHolder as CaptionStore
import app.sync.model.MediaType2 as MediaType
import app.player.composables.PlayerBottomTabs
import app.player.composables.PlayerControlPanel
import app.player.composables.PlayerSelectionFixedDisplay
import app.player.composables.PlayerSpeedModal
import app.player.composables.QueueChaptersContent
import app.player.composables.SleepTimerModal
import app.player.composables.playerQueueItems
import app.player.queue.rememberLargePlayerCustomQueueReorder
import app.player.layout.ChapterPanelMaxWidth
import app.playback4.PlaybackProgress
import playback.EditQueueState as EditCustomQueueState
import playback.SleepTimerOption as Option
import playback.PlaybackSpeed
import playback.PlayerSettings
import playback.SleepTimerState
import app.player.ui.PlayerTrackState as ArticleDetailAdSlotState
import app.player.ui.PlayerBaseState as BaseMarker
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerSpeedItem
import app.event.Chapter
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.Spacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import player.chapters.ChapterPanel
import player.chapters.PlayerMedia
import player.unified.component.PlayerMetadata
import player.unified.component.PlayerNavBar
import ui.compose.button.AiGeneratedButton
import app.textscale.TextScale

/**
 * All data comes in as parameters and all intents leave through onAction or the wrapping
 * onTabAction. scrollState drives the outer list. queueListState and chaptersListState are
 * remembered here and handed to the tabbed content, so they live as long as this composable.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun LargePlayerContent(
    playerStatus: BaseMarker,
    isLoading: Boolean,
    adSlotState: ArticleDetailAdSlotState?,
    videoSurfaceHolder: CaptionStore,
    mediaType: MediaType?,
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    customQueue: ImmutableList<PlayerTrackQueueItem>,
    title: String?,
    onAction: (PlayerAction) -> Unit,
    scrollState: LazyListState,
    playerSettings: PlayerSettings,
    playerSpeedOptions: ImmutableList<PlayerSpeedItem>,
    isCustomQueueEditing: Boolean,
    isCustomQueueSelecting: Boolean,
    editCustomQueueStates: EditCustomQueueState,
    showSpeedControl: Boolean,
    sleepTimerOptions: ImmutableList<Option>,
    sleepTimerState: SleepTimerState,
    selectedIndex: Int,
    customQueueTotalTime: String,
    playerHomeQueueHeaderLabel: String,
    goToHomeButtonLabel: String,
    mediaControlState: PlayerMediaControlState,
    chapterState: PlayerChapterState,
    isLive: Boolean,
    progressContent: @Composable () -> Unit,
    progressState: PlaybackProgress,
    modifier: Modifier = Modifier,
    bottomTabList: ImmutableList<PlayerTab> = persistentListOf(),
    selectedBottomTab: PlayerTab = PlayerTab.Queue,
    chapters: ImmutableList<Chapter> = persistentListOf(),
) {
    // Plain remember, not rememberSaveable, so both sheet flags fall back to false when this
    // composable leaves composition.
    var showSpeedSheet by remember { mutableStateOf(false) }
    var showSleepTimerSheet by remember { mutableStateOf(false) }
    // Stays null until the first onTabAction call, so the LaunchedEffect below does nothing on
    // first composition.
    var savedScrollIndex by remember { mutableStateOf<Int?>(null) }

    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet straight to full height; this one state object
    // is passed to both the speed and the sleep-timer modal.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val hapticFeedback = LocalHapticFeedback.current

    // More than one tab switches the queue section to sticky tabs plus a single content item; the
    // same size check is repeated inside the list builder.
    val showBottomTab = bottomTabList.size > 1
    val queueListState = rememberLazyListState()
    val chaptersListState = rememberLazyListState()

    // Lambdas that outlive a recomposition (onTabAction, the reorder helper's callbacks) read
    // currentOnAction, so they always call the newest onAction without being recreated.
    val currentOnAction by rememberUpdatedState(onAction)

    // Remembers where the list was before forwarding, so a tab switch can restore it
    val onTabAction: (PlayerAction) -> Unit = { action ->
        savedScrollIndex = scrollState.firstVisibleItemIndex
        currentOnAction(action)
    }

    // derivedStateOf makes readers recompose only when the Boolean flips: scrolling from index 0
    // to 1 turns it true, while going from 1 to 5 changes nothing.
    val isContentScrolled by remember {
        derivedStateOf { scrollState.firstVisibleItemIndex > 0 }
    }

    // Keyed on selectedBottomTab, so it runs on entry and on each tab change, scrolling the outer
    // list back to the index recorded by the last onTabAction. Queue rows also receive
    // onTabAction, so any of their actions overwrites that index too, not only tab clicks.
    LaunchedEffect(selectedBottomTab) {
        savedScrollIndex?.let { scrollState.scrollToItem(it) }
    }

    // Its result supplies the local custom-queue copy, the reorderable list state and the
    // reorderOccurred flag read below; it receives both the outer and the queue list state plus
    // the tab flag.
    val customQueueReorder = rememberLargePlayerCustomQueueReorder(
        customQueue,
        scrollState,
        queueListState,
        showBottomTab,
        currentOnAction,
        hapticFeedback,
    )

    val backgroundColor = AppTheme.colors.background.primary

    // The content Surface joins View-system nested scrolling and exposes test tags as resource
    // ids. It drops the Scaffold's inner padding in live mode, where there is no top bar to pad
    // for.
    Scaffold(
        modifier = modifier,
        topBar = {
            if (!isLive) {
                // isSelected follows isContentScrolled, turning true once the first list item has
                // scrolled out of view.
                PlayerNavBar(
                    onMinimizePlayer = { onAction(PlayerActionMinimize) },
                    showDivider = isContentScrolled,
                )
            }
        },
        containerColor = backgroundColor,
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(if (isLive) PaddingValues() else innerPadding)
                .semantics { testTagsAsResourceId = true },
            color = AppTheme.colors.background.primary,
        ) {
            // Box stacks the list and the bottom-aligned selection footer; the footer is declared
            // after the list, so it draws over the list's lower edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background.primary),
                contentAlignment = Alignment.TopCenter,
            ) {
                // One list holds media, details and queue so they scroll together; its scrollState
                // is the same one saved and restored on tab actions.
                LazyColumn(
                    modifier = Modifier.testTag("queue-track-list").fillMaxWidth(),
                    state = scrollState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Always the first item, in live and non-live mode alike.
                    playerMediaItem(
                        isLive,
                        videoSurfaceHolder,
                        mediaType,
                        adSlotState,
                        playerStatus,
                        mediaControlState,
                        chapterState,
                        isLoading,
                        playerSettings.playerSpeed,
                        progressState,
                        { showSpeedSheet = true },
                        onAction,
                    )

                    if (!isLive) {
                        playerTrackDetailsItems(
                            adSlotState,
                            playerStatus,
                            isLoading,
                            playerSettings,
                            showSpeedControl,
                            sleepTimerState,
                            onAction,
                            progressContent,
                            { showSpeedSheet = true },
                            { showSleepTimerSheet = true },
                        )

                        // A small gap when sticky tabs follow, an extra-large one before the flat
                        // queue.
                        item(key = "player-content-spacer", contentType = "player-content-spacer") {
                            if (bottomTabList.size > 1) {
                                Spacer(Modifier.height(AppTheme.dimen.layout.spacing.small))
                            } else {
                                Spacer(Modifier.height(AppTheme.dimen.layout.spacing.extraLarge))
                            }
                        }

                        // These reorder values are read once here and passed unchanged to
                        // whichever queue layout is chosen below.
                        val localCustomQueue = customQueueReorder.localCustomQueue
                        val reorderableLazyListState = customQueueReorder.reorderableLazyListState
                        // Wraps the long-press haptic as a no-argument callback for drag handling.
                        val onHapticFeedback = {
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                        val reorderOccurred = customQueueReorder.reorderOccurred

                        if (bottomTabList.size > 1) {
                            // stickyHeader keeps the tabs pinned to the top of the viewport while
                            // the tab content scrolls beneath them.
                            stickyHeader(key = "bottom-tabs", contentType = "bottom-tabs") {
                                PlayerBottomTabs(bottomTabList, selectedBottomTab, onTabAction)
                            }

                            // The whole tab body is a single item, so its inner scrolling uses
                            // queueListState or chaptersListState while scrollState is passed
                            // along for the outer list.
                            item(key = "queue-chapters-content", contentType = "queue-chapters-content") {
                                QueueChaptersContent(
                                    selectedBottomTab,
                                    scrollState,
                                    queueListState,
                                    adSlotState,
                                    localCustomQueue,
                                    fixedTrackQueue,
                                    title,
                                    onTabAction,
                                    isCustomQueueSelecting,
                                    isCustomQueueEditing,
                                    editCustomQueueStates,
                                    reorderableLazyListState,
                                    onHapticFeedback,
                                    reorderOccurred,
                                    playerHomeQueueHeaderLabel,
                                    goToHomeButtonLabel,
                                    chaptersListState,
                                    chapters,
                                )
                            }
                        } else {
                            // With one tab or none, queue rows are emitted directly as items of
                            // the outer list instead of inside one nested item.
                            playerQueueItems(
                                adSlotState,
                                localCustomQueue,
                                fixedTrackQueue,
                                title,
                                onTabAction,
                                isCustomQueueSelecting,
                                isCustomQueueEditing,
                                editCustomQueueStates,
                                reorderableLazyListState,
                                onHapticFeedback,
                                reorderOccurred,
                                playerHomeQueueHeaderLabel,
                                goToHomeButtonLabel,
                                true,
                            )
                        }
                    }
                }

                // Hidden in live mode; tapping it only forwards OpenCustomQueueSelection.
                if (!isLive) {
                    Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                        PlayerSelectionFixedDisplay(
                            { onAction(PlayerActionOpenCustomQueueSelection) },
                            selectedIndex,
                            customQueueTotalTime,
                        )
                    }
                }
            }

            // Not gated on isLive, because the live media item also receives the speed-click
            // callback.
            if (showSpeedSheet) {
                PlayerSpeedModal(
                    scope,
                    sheetState,
                    onAction,
                    playerSpeedOptions,
                    { showSpeedSheet = false },
                )
            }

            // Gated on isLive as well, so a flag left true from earlier stays hidden while live.
            if (showSleepTimerSheet && !isLive) {
                SleepTimerModal(
                    scope,
                    sheetState,
                    sleepTimerOptions,
                    sleepTimerState.activeOption,
                    onAction,
                    { showSleepTimerSheet = false },
                )
            }
        }
    }
}

/**
 * Adds one keyed item holding the media. The playerMedia lambda is built once so both layouts pass
 * identical arguments and differ only in the modifier. The title falls back to the no-track string
 * when adSlotState or its data is null.
 */
private fun LazyListScope.playerMediaItem(
    isLive: Boolean,
    videoSurfaceHolder: CaptionStore,
    mediaType: MediaType?,
    adSlotState: ArticleDetailAdSlotState?,
    playerStatus: BaseMarker,
    mediaControlState: PlayerMediaControlState,
    chapterState: PlayerChapterState,
    isLoading: Boolean,
    playbackSpeed: PlaybackSpeed,
    progressState: PlaybackProgress,
    onSpeedClick: () -> Unit,
    onAction: (PlayerAction) -> Unit,
) {
    item(key = "player-media", contentType = "player-media") {
        val playerMedia: @Composable (Modifier) -> Unit = { mediaModifier ->
            PlayerMedia(
                videoSurfaceHolder,
                mediaType,
                adSlotState?.playerTrackQueueItem?.trackImage,
                adSlotState?.playerTrackQueueItem?.trackTitle ?: stringResource(R.string.audio_player_no_track_selected),
                playerStatus,
                mediaControlState,
                chapterState,
                isLive,
                isLoading,
                playbackSpeed,
                progressState,
                onSpeedClick,
                onAction,
                mediaModifier,
            )
        }

        // fillParentMaxSize sizes this single item to the list's whole viewport, so live media
        // fills the screen.
        if (isLive) {
            // Media and chapter panel side by side
            Row(modifier = Modifier.fillParentMaxSize()) {
                // Row measures the unweighted panel first and gives the weighted media the rest;
                // for a 900dp row the panel takes 297dp (if the cap allows) and the media 603dp.
                playerMedia(Modifier.weight(1f).fillMaxHeight())

                // When the panel is hidden the weighted media takes the full row width.
                if (chapterState.isPanelVisible) {
                    // Chapter selection and closing are only forwarded as actions; visibility is
                    // read back from chapterState.
                    ChapterPanel(
                        chapterState.chapters,
                        { chapter -> onAction(PlayerActionSelectChapter(chapterState.chapters.indexOf(chapter))) },
                        { onAction(PlayerActionHideChapters) },
                        Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.33f)
                            .widthIn(max = ChapterPanelMaxWidth),
                    )
                }
            }
        } else {
            // A theme dimension decides between a fixed height and a ratio-based one.
            val mediaHeight = AppTheme.dimen.media.height
            // Without a fixed height the media keeps a 16:9-like ratio
            val mediaModifier = if (mediaHeight == Dp.Unspecified) {
                // Height follows width: a 360dp-wide item gets about 203dp of height.
                Modifier.fillMaxWidth().aspectRatio(1.77f)
            } else {
                Modifier.fillMaxWidth().height(mediaHeight)
            }

            // The same medium spacing sits above and below the media.
            Spacer(Modifier.height(AppTheme.dimen.layout.spacing.medium))
            playerMedia(mediaModifier)
            Spacer(Modifier.height(AppTheme.dimen.layout.spacing.medium))
        }
    }
}

/**
 * Adds metadata, scrub bar, control panel and, for AI-narrated tracks, a badge, each as its own
 * keyed item in that display order.
 */
private fun LazyListScope.playerTrackDetailsItems(
    adSlotState: ArticleDetailAdSlotState?,
    playerStatus: BaseMarker,
    isLoading: Boolean,
    playerSettings: PlayerSettings,
    showSpeedControl: Boolean,
    sleepTimerState: SleepTimerState,
    onAction: (PlayerAction) -> Unit,
    progressContent: @Composable () -> Unit,
    onSpeedClick: () -> Unit,
    onSleepClick: () -> Unit,
) {
    // Without data the header falls back to the queue section string, the title to the no-track
    // string, and the duration to 0.
    item(key = "player-metadata", contentType = "player-metadata") {
        Spacer(Modifier.height(AppTheme.dimen.player.metadataTopSpacing))
        PlayerMetadata(
            adSlotState?.playerTrackQueueItem?.trackSectionTitle ?: stringResource(R.string.player_section_header_your_queue),
            adSlotState?.playerTrackQueueItem?.trackTitle ?: stringResource(R.string.audio_player_no_track_selected),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
            adSlotState?.playerTrackQueueItem?.trackType ?: 0,
            adSlotState?.playerTrackQueueItem?.trackSectionBrand,
        )
    }

    // progressContent comes from the caller and is rendered as given, with only a small spacer
    // above it.
    item(key = "player-scrub-bar", contentType = "player-scrub-bar") {
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.extraSmall))
        progressContent()
    }

    // Width is capped by controlPanelMaxWidth, and the list's centered horizontal alignment keeps
    // the capped panel centered; the speed and sleep clicks open the sheets owned by
    // LargePlayerContent.
    item(key = "player-control", contentType = "player-control") {
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.small))
        PlayerControlPanel(
            playerStatus,
            isLoading,
            adSlotState,
            onAction,
            playerSettings.playerSpeed,
            playerSettings.isPreviousTrackEnabled,
            showSpeedControl,
            Modifier
                .widthIn(max = AppTheme.dimen.player.controlPanelMaxWidth)
                .padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
            onSpeedClick,
            onSleepClick,
            sleepTimerState,
        )
    }

    // The comparison with true treats a null adSlotState, null data or false alike, so the badge
    // item is added only for a confirmed AI-narrated track.
    if (adSlotState?.playerTrackQueueItem?.isAiGenerated == true) {
        item(key = "player-ai-generated", contentType = "player-ai-generated") {
            // Padding on an otherwise empty Spacer gives it a height of Spacing.tiny above the
            // badge.
            Spacer(Modifier.padding(top = Spacing.tiny))
            AiGeneratedButton(
                stringResource(R.string.ai_narrated),
                { onAction(PlayerActionAiNarratedInfo) },
                TextScale.S,
                Modifier.testTag("large-player-ai-narrated-badge"),
            )
        }
    }
}

/**
 * Renders the sample with isEmpty = true inside the preview theme.
 */
@Preview
@Composable
fun LargePlayerContentEmptyStatePreview() {
    LiskovThemePreview {
        LargePlayerContentSample(isEmpty = true)
    }
}

/**
 * Same sample with isEmpty = false, for the populated layout.
 */
@Preview
@Composable
fun LargePlayerContentPreview() {
    LiskovThemePreview {
        LargePlayerContentSample(isEmpty = false)
    }
}
