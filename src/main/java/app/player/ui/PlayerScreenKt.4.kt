/*
 * Builds the expanded player screen: a scaffold whose top bar collapses the player, the playback
 * controls with a sleep-timer bottom sheet, and the queue list beneath them, plus two
 * theme-wrapped previews of queue item surfaces. PlayerScreen keeps only local UI state: sheet
 * visibility, a working copy of the custom queue and a reordering flag. It forwards user actions
 * to the lambdas and the PlayerQueueCallbacks object it receives. A drag-reorder edits the working
 * copy first and then reports the move, while a LaunchedEffect replaces that copy whenever the
 * caller supplies a different customQueue.
 */
package app.player.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import app.playback4.PlaybackProgress
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import kotlinx.coroutines.launch
import playback.EditQueueState
import playback.PlayerSettings
import playback.SleepTimerOption
import playback.SleepTimerState
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Shows the unselected queue item surface inside LiskovTheme.
 */
@Composable
fun PlayerQueueItemPreview(
) {
    LiskovTheme { queueItemSurface() }
}

/**
 * Shows the selected queue item surface, wrapped in LiskovThemePreview instead of LiskovTheme.
 */
@Composable
fun PlayerQueueItemPreviewRead(
) {
    LiskovThemePreview { selectedQueueItemSurface() }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerScreen(
    playerStatus: PlayerBaseState,
    expanded: Boolean,
    playerTrack: PlayerTrackState?,
    fixedTrackQueue: List<PlayerTrackQueueItem>,
    customQueue: List<PlayerTrackQueueItem>,
    playerTitle: String?,
    progressState: PlaybackProgress,
    audioPlayerAction: PlayerQueueCallbacks,
    goToHomeAction: () -> Unit,
    scrollState: LazyListState,
    playerSettings: PlayerSettings,
    playerSpeedOptions: List<PlayerSpeedItem>,
    isQueueEditable: Boolean,
    isCustomQueueEnabled: Boolean,
    editCustomQueueStates: EditQueueState,
    isSleepTimerEnabled: Boolean,
    sleepTimerOptions: List<SleepTimerOption>,
    sleepTimerState: SleepTimerState,
    selectedCount: Int,
    customQueueTotalTime: String,
    onCustomQueueSelectChanged: (Boolean, Int) -> Unit,
    onCustomQueueSelectAllChange: (Boolean) -> Unit,
    onCustomQueueHeaderAction: () -> Unit,
    onSwipeToDeleteAction: (String) -> Unit,
    onDeleteOptionDisplayed: (String) -> Unit,
    removeFromQueueClick: () -> Unit,
    reorderCustomQueue: (Int, Int) -> Unit,
    learnMoreClick: () -> Unit,
    onReorderDragRelease: () -> Unit,
    playerHomeQueueHeaderLabel: String,
    goToHomeButtonLabel: String,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true
) {
    // Held with remember so the flag survives recomposition; applySettingModal sets it back to
    // false once the sheet has finished hiding.
    var showSleepTimerSheet by remember { mutableStateOf(false) }
    var showDeleteConfirmation by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-height stop and opens straight
    // to full height.
    val sleepTimerSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val hapticFeedback = LocalHapticFeedback.current
    // Working copy of the custom queue, so a dragged row moves at once without waiting for the
    // caller. It starts empty and is filled by the LaunchedEffect below.
    var items by remember { mutableStateOf<List<PlayerTrackQueueItem>>(emptyList()) }
    // Set to true by onMove on the first drag step of a reorder.
    val isReordering = remember { mutableStateOf(false) }

    val reorderState = rememberReorderableLazyListState(
        lazyListState = scrollState,
        onMove = { from, to ->
            isReordering.value = true
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            // Reorder locally
            val newList = items.toMutableList().apply {
                // removeAt returns the moved item, which is then inserted at the target index. For
                // example, with [A, B, C, D] and a move from 0 to 2, removeAt(0) leaves [B, C, D]
                // and add(2, A) gives [B, C, A, D]. The same index pair is then passed to
                // reorderCustomQueue.
                add(to.index, removeAt(from.index))
            }
            items = newList
            reorderCustomQueue(from.index, to.index)
        }
    )
    // The effect restarts whenever customQueue changes by equality. Each caller update therefore
    // overwrites any local order with the caller's list.
    LaunchedEffect(
        key1 = customQueue
    ) {
        // The equality check skips the state write when the lists already match, which avoids an
        // extra recomposition.
        if (items != customQueue) items = customQueue
    }
    // Only the scaffold's top inner padding is applied to the column, so the bottom inset is not
    // reserved. The top bar lambda collapses the player through changedExpandedState(false).
    Scaffold(
        modifier = modifier,
        topBar = {
            PlayerScreenTopAppBar({ audioPlayerAction.changedExpandedState(false) }, showHeader)
        },
        containerColor = ThemeAccessor.colors.getColors().surface,
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(
                PaddingValues(
                    top = innerPadding.calculateTopPadding(),
                )
            )
                .fillMaxSize()
        ) {
            // A null isPlayerAvailable is treated as false. isSleepTimerEnabled is passed by
            // position, so it must stay in the parameter slot that follows playbackProgress.
            PlayerBaseComposable(
                applySettingModal = {
                    coroutineScope.launch {
                        // hide() suspends until the closing animation ends, which is why it runs
                        // in coroutineScope. The visibility flag is cleared only after the sheet
                        // is fully hidden.
                        sleepTimerSheetState.hide()
                        showSleepTimerSheet = false
                    }
                },
                sleepTimerSheetState = sleepTimerSheetState,
                audioPlayerAction = audioPlayerAction,
                speedOptions = playerSpeedOptions,
                sleepTimerOptions = sleepTimerOptions,
                sleepTimerState = sleepTimerState,
                playerSettings = playerSettings,
                expandedState = expanded,
                isPlayerAvailable = playerStatus.isPlayerAvailable ?: false,
                currentTrackFlow = playerTrack,
                playbackProgress = progressState,
                isSleepTimerEnabled,
                learnMoreClick = learnMoreClick,
            )
            // Each queue action is turned into a CustomQueueTypes command on audioPlayerAction.
            // Disabling sends DisableCustomQueue and then calls showCustomQueue with the flag it
            // receives. The showCustomQueue argument is bound to the expanded state.
            playlistItems(
                isCustomQueueEnabled = isCustomQueueEnabled,
                removeQueueItem = audioPlayerAction.removeQueueItem,
                selectQueueItem = audioPlayerAction.selectQueueItem,
                homeLastListenedTrack = fixedTrackQueue,
                playerTitle = playerTitle,
                customPlayerQueue = customQueue,
                showCustomQueueAction = {
                    audioPlayerAction.customQueueActions(
                        CustomQueueTypes.ShowCustomQueue
                    )
                },
                disableCustomQueueAction = { showCustomQueue ->
                    audioPlayerAction.customQueueActions(
                        CustomQueueTypes.DisableCustomQueue
                    )
                    audioPlayerAction.showCustomQueue(showCustomQueue)
                },
                clearCustomQueueAction = { audioPlayerAction.customQueueActions(CustomQueueTypes.ClearCustomQueue) },
                showCustomQueue = expanded,
                audioPlayerAction = audioPlayerAction,
                goToHomeAction = goToHomeAction,
                isEditState = isQueueEditable,
                editCustomQueueStates = editCustomQueueStates,
                selectedCount = selectedCount,
                customQueueTotalTime = customQueueTotalTime,
                onCustomQueueSelectChanged = onCustomQueueSelectChanged,
                onCustomQueueSelectAllChange = onCustomQueueSelectAllChange,
                onCustomQueueHeaderAction = onCustomQueueHeaderAction,
                onSwipeToDeleteAction = onSwipeToDeleteAction,
                onDeleteOptionDisplayed = onDeleteOptionDisplayed,
                removeFromQueueClick = {
                    if (isQueueEditable)
                        onCustomQueueHeaderAction.invoke()
                    else {
                        // This branch runs only outside edit mode. In edit mode the same button
                        // runs onCustomQueueHeaderAction instead.
                        removeFromQueueClick()
                    }
                },
                reorderState = reorderState,
                hapticFeedback = hapticFeedback,
                onReorderDragRelease = onReorderDragRelease,
                playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
                goToHomeButtonLabel = goToHomeButtonLabel,
            )
        }
    }
}
