/*
 * Builds the player screen body in Compose: a full-size surface holding a lazy list of player and
 * queue content, with a fixed selection display drawn over it, plus speed and sleep-timer bottom
 * sheets that appear while their MutableState flags are true. The flags are owned by the caller
 * and passed down, so children and sheet dismiss callbacks flip the same state objects the body
 * reads. Smaller helpers frame the player panel with spacing, render queue header and empty-state
 * rows at a shared minimum height, and wrap preview surfaces in the theme.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import app.analytics.AnalyticsHolder
import app.playback4.PlaybackProgress
import playback.EditQueueState
import playback.PlaybackSpeed
import playback.PlayerSettings
import playback.SleepTimerOption
import playback.SleepTimerState
import feature.player.composables.PlayerSelectionFixedDisplay
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.ui.ButtonSize
import kotlinx.coroutines.CoroutineScope
import kotlin.collections.firstOrNull

/**
 * Lays out the list, the overlaid selection display and the two modal sheets, passing the caller's
 * state and callbacks through unchanged. Both sheets receive the same scope and sheetState.
 */
@OptIn(ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
private fun PlayerScreenBody(
    scope: CoroutineScope,
    sheetState: SheetState,
    audioPlayerAction: AudioPlayerAction,
    speedOptions: List<PlaybackSpeed>,
    sleepTimerOptions: List<SleepTimerOption>,
    sleepTimerState: SleepTimerState,
    listState: LazyListState,
    playerSettings: PlayerSettings,
    isPlaying: Boolean,
    loadResult: LoadResult,
    scrollAreaState: ScrollAreaState?,
    playbackProgress: PlaybackProgress,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    isEditMode: Boolean,
    isSelected: Boolean,
    editQueueState: EditQueueState,
    onPlayPause: (Boolean, Boolean) -> Unit,
    onSeek: (Int) -> Unit,
    onPrevious: () -> Unit,
    onNext: (Int) -> Unit,
    onQueueAction: (Boolean) -> Unit,
    buttonSize: ButtonSize,
    analyticsHolder: AnalyticsHolder,
    onRetry: () -> Unit,
    sectionType: String?,
    queueItems: List<QueueItem>,
    queueLabel: String?,
    trackItems: List<QueueItem>,
    onSelectionChange: () -> Unit,
    emptyStateTitle: String?,
    isQueueExpanded: MutableState<Boolean>,
    isSpeedSheetVisible: MutableState<Boolean>,
    isSleepTimerVisible: MutableState<Boolean>,
    isDetailsExpanded: MutableState<Boolean>,
    onHeaderAction: () -> Unit,
    selectedCount: Int,
    selectionLabel: String?,
    innerPadding: PaddingValues,
) {
    // The nested scroll interop connection lets this Compose scroll content cooperate with a
    // View-based nested scrolling parent. innerPadding is applied after it, so the padded area
    // sits inside the scroll-connected region.
    Surface(
        // Test tags are exposed as resource ids for UI tests.
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()).padding(innerPadding)
            .semantics { testTagsAsResourceId = true },
        color = ThemeAccessor.colors.background.primary,
    ) {
        // The Box fills the whole surface so the Column below can be aligned against the full
        // area; being declared later, it draws above the list.
        Box(modifier = Modifier.fillMaxSize()) {
            // The content lambda is cached with remember and rebuilt only when one of the listed
            // keys changes. Any new plain parameter passed into PlayerQueueListContent must be
            // added to this key list, or the cached content keeps the old captured value. The four
            // MutableState holders are not keys; they are the same objects across recompositions,
            // and their values are read through them.
            LazyColumn(
                state = listState,
                horizontalAlignment = Alignment.n,
                modifier = Modifier.testTag("queue-track-list").padding(horizontal = ThemeAccessor.dimen.spacing.medium()).fillMaxWidth(),
                content = remember(
                    playerSettings, isPlaying, loadResult, scrollAreaState, playbackProgress, audioPlayerAction,
                    sleepTimerState, isLoading, onDismiss, isEditMode, isSelected, editQueueState, onPlayPause,
                    onSeek, onPrevious, onNext, onQueueAction, buttonSize, analyticsHolder, onRetry, sectionType,
                    queueItems, queueLabel, trackItems, onSelectionChange, emptyStateTitle,
                ) {
                    // remember's calculation block cannot call composables, so this call runs once
                    // per key change and its return value becomes the LazyColumn content for the
                    // LazyListScope.
                    PlayerQueueListContent(
                        buttonSize = buttonSize,
                        audioPlayerAction = audioPlayerAction,
                        isEditMode = isEditMode,
                        isSelected = isSelected,
                        editQueueState = editQueueState,
                        onPlayPause = onPlayPause,
                        onSeek = onSeek,
                        onPrevious = onPrevious,
                        onNext = onNext,
                        onQueueAction = onQueueAction,
                        scrollAreaState = scrollAreaState,
                        isQueueExpanded = isQueueExpanded,
                        onRetry = onRetry,
                        sectionType = sectionType,
                        queueItems = queueItems,
                        trackItems = trackItems,
                        playerSettings = playerSettings,
                        isPlaying = isPlaying,
                        loadResult = loadResult,
                        playbackProgress = playbackProgress,
                        sleepTimerState = sleepTimerState,
                        isLoading = isLoading,
                        onDismiss = onDismiss,
                        isSpeedSheetVisible = isSpeedSheetVisible,
                        isSleepTimerVisible = isSleepTimerVisible,
                        isDetailsExpanded = isDetailsExpanded,
                        analyticsHolder = analyticsHolder,
                        queueLabel = queueLabel,
                        onSelectionChange = onSelectionChange,
                        emptyStateTitle = emptyStateTitle,
                    )
                }
            )
            // Holds the fixed selection display over the list, aligned within the Box rather than
            // scrolled with the items.
            Column(
                modifier = Modifier.align(Alignment.h),
                horizontalAlignment = Alignment.m,
                verticalArrangement = Arrangement.d,
            ) {
                // Takes its values directly instead of through the remembered list content, so a
                // change in selectedCount or selectionLabel reaches it without rebuilding the list
                // content.
                PlayerSelectionFixedDisplay(
                    onHeaderAction = onHeaderAction,
                    selectedCount = selectedCount,
                    selectionLabel = selectionLabel,
                )
            }
        }
        // Shown only while the flag is true. dismissAction inverts the flag, so calling it while
        // the sheet is visible sets the flag to false and the sheet leaves the composition on the
        // next recomposition.
        if (isSpeedSheetVisible.value) {
            PlayerSpeedModal(
                scope = scope,
                sheetState = sheetState,
                audioPlayerAction = audioPlayerAction,
                speedOptions = speedOptions,
                dismissAction = { isSpeedSheetVisible.value = !isSpeedSheetVisible.value },
            )
        }
        // The sheet receives sleepTimerState.activeOption as the selected entry, so it reflects
        // the timer currently running; dismissal inverts the flag the same way as the speed sheet.
        if (isSleepTimerVisible.value) {
            SleepTimerModal(
                scope = scope,
                sheetState = sheetState,
                sleepTimerOptions = sleepTimerOptions,
                selectedOption = sleepTimerState.activeOption,
                audioPlayerAction = audioPlayerAction,
                dismissAction = { isSleepTimerVisible.value = !isSleepTimerVisible.value },
            )
        }
    }
}

/**
 * Renders PlayerPanel between two spacers, mapping the panel's speed and fast-forward clicks onto
 * inversions of the caller's isQueueExpanded and isDetailsExpanded states.
 */
@Composable
private fun PlayerScreenSpacedPanel(
    playerSettings: PlayerSettings,
    isPlaying: Boolean,
    loadResult: LoadResult,
    scrollAreaState: ScrollAreaState?,
    playbackProgress: PlaybackProgress,
    audioPlayerAction: AudioPlayerAction,
    sleepTimerState: SleepTimerState,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    isQueueExpanded: MutableState<Boolean>,
    isDetailsExpanded: MutableState<Boolean>,
) {
    // Medium theme spacing separates the panel from the content above it.
    Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.medium()))
    PlayerPanel(
        speedLabel = playerSettings.playerSpeed,
        isSpeedLoading = playerSettings.isPlayerPersisted,
        sleepTimerState = sleepTimerState,
        onSpeedClick = { isQueueExpanded.value = !isQueueExpanded.value },
        onFastForwardClick = { isDetailsExpanded.value = !isDetailsExpanded.value },
        modifier = Modifier.fillMaxWidth(),
        isPlaying = isPlaying,
        loadResult = loadResult,
        scrollAreaState = scrollAreaState,
        playbackProgress = playbackProgress,
        audioPlayerAction = audioPlayerAction,
        onDismiss = onDismiss,
        isLoading = isLoading,
    )
    // The fixed panelGap dimension, rather than the scaled medium spacing, separates the panel
    // from what follows.
    Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.fixed.panelGap))
}

/**
 * Null inputs fall back to defaults: the title becomes an empty string without scrollAreaState,
 * and the id becomes "default" without sectionType. The kind comes from the first queue item: its
 * topicName when sectionType is "topic", otherwise its sectionName, and an empty string if the
 * list is empty or the name is null. For example, sectionType "topic" with an empty list gives
 * count 0 and kind "". The leading icon slot is an empty lambda, so nothing is drawn there.
 */
@Composable private fun PlayerQueueHeaderItem(scrollAreaState: ScrollAreaState?, sectionType: String?, queueItems: List<QueueItem>, queueLabel: String?) { PlayerQueueHeader(title = scrollAreaState?.title ?: "", count = queueItems.size, id = sectionType ?: "default", modifier = Modifier.defaultMinSize(minHeight = ThemeAccessor.dimen.list.itemHeight()), kind = if (sectionType == "topic") queueItems.firstOrNull()?.topicName ?: "" else queueItems.firstOrNull()?.sectionName ?: "", context = queueLabel, leadingIcon = {}) }
/**
 * Uses the same list item minimum height as the header row, so the empty state takes at least one
 * row's height, and forwards onRetry and sectionType to PlayerQueueEmptyState unchanged.
 */
@Composable private fun PlayerQueueEmptyItem(onRetry: () -> Unit, sectionType: String?) { PlayerQueueEmptyState(onRetry = onRetry, sectionType = sectionType, modifier = Modifier.defaultMinSize(minHeight = ThemeAccessor.dimen.list.itemHeight())) }
/**
 * Wraps the empty-state preview surface in the preview theme so it picks up the app's colors and
 * dimensions.
 */
@Composable fun PlayerScreenEmptyStatePreview() { LiskovThemePreview { emptyPlayerScreenSurface(0) } }
/**
 * Wraps the populated player preview surface in the same preview theme.
 */
@Composable fun PlayerScreenPreview() { LiskovThemePreview { playerScreenPreviewSurface(0) } }
