/*
 * Adds a custom-queue section to a lazy list: one header item, then one row per track keyed by
 * trackId. The EditQueueState flags decide the modes. isEditNowPlayingEnabled drives the header's
 * action text and whether select-all is enabled, and isEditPlayNextEnabled is handed to each row
 * as its selecting flag. Header clicks become PlayerAction values sent through onAction.
 */
package app.player.queue

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import app.player.state.PlayerAction
import app.player.state.PlayerActionSelectAllQueueItems
import app.player.state.PlayerActionToggleEditQueue
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import playback.EditQueueState
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor

/**
 * Builds a one-item sample and emits customQueue inside a LazyColumn wrapped in
 * LiskovThemePreview.
 */
@Composable
private fun CustomQueuePreview() {
    // A single sample queue item; editionId is passed by name as null.
    val track = PlayerTrackQueueItem("1", "", "", "Queued story", "World", PlayerTrackImage(null, false), "1 Aug 2026", 300000, 0, false, editionId = null)
    val lazyListState = rememberLazyListState()
    // This reorderOccurred state lives only in the preview and starts as false.
    val reorderOccurred = remember { mutableStateOf(false) }
    // The move callback ignores both positions, so a drag in the preview never reorders anything.
    val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { _, _ -> }
    LiskovThemePreview {
        LazyColumn(modifier = Modifier.fillMaxWidth(), state = lazyListState) {
            // Passing customQueueState as null makes the header title fall back to an empty
            // string.
            customQueue(
                customQueueState = null,
                customQueue = listOf(track),
                onAction = {},
                isOfflineMode = false,
                isDeleting = false,
                editCustomQueueStates = EditQueueState(false, false),
                reorderableLazyListState = reorderableLazyListState,
                onHapticFeedback = {},
                reorderOccurred = reorderOccurred,
                playerHomeQueueHeaderLabel = "Queue",
                isEditing = false,
            )
        }
    }
}

/**
 * An extension on LazyListScope, so it must be called from a lazy list's content block. It emits
 * the header first and then the items. isEditing only controls the header divider; edit and
 * selecting modes come from editCustomQueueStates.
 */
fun LazyListScope.customQueue(
    customQueueState: PlayerTrackState?,
    customQueue: List<PlayerTrackQueueItem>,
    onAction: (PlayerAction) -> Unit,
    isOfflineMode: Boolean,
    isDeleting: Boolean,
    editCustomQueueStates: EditQueueState,
    reorderableLazyListState: ReorderableLazyListState,
    onHapticFeedback: () -> Unit,
    reorderOccurred: MutableState<Boolean>,
    playerHomeQueueHeaderLabel: String,
    isEditing: Boolean,
) {
    // When this is true, the header shows Cancel and enables its select-all checkbox.
    val isEditMode = editCustomQueueStates.isEditNowPlayingEnabled
    val isSelecting = editCustomQueueStates.isEditPlayNextEnabled
    // Fixed keys let the header keep its identity and state across recompositions, and the
    // contentType lets the list reuse compositions of the same type.
    item(key = "custom-queue-key-header", contentType = "custom-queue-content-header") {
        // The header is at least as tall as the medium spacing, even when its content is shorter.
        val verticalSpacing = ThemeAccessor.dimen.spacing.medium
        val headerModifier = Modifier
            .defaultMinSize(minHeight = verticalSpacing)
            .padding(horizontal = ThemeAccessor.dimen.padding.horizontal)
        val queueSize = customQueue.size
        // When there is no queue state, the header title is an empty string.
        val headerTitle = customQueueState?.customQueueTrackDurationText ?: ""
        val headerText = setHeaderActionText(isEditMode)
        // Both lambdas are remembered with onAction as the key, so they are recreated only when a
        // different onAction instance arrives. The checkbox's boolean is forwarded as
        // PlayerActionSelectAllQueueItems(selected).
        val onActionClick = remember(onAction) { { selected: Boolean -> onAction(PlayerActionSelectAllQueueItems(selected)) } }
        val onEditQueueClick = remember(onAction) { { onAction(PlayerActionToggleEditQueue) } }
        // all() is true for an empty list, so the isNotEmpty guard keeps the checkbox unchecked
        // when the queue has no tracks. With three tracks of which two are selected, isChecked is
        // false.
        PlayerQueueHeader(
            headerTitle,
            queueSize,
            "custom",
            onActionClick,
            headerModifier,
            actionText = headerText,
            onActionClick = onEditQueueClick,
            homeTitle = playerHomeQueueHeaderLabel,
            isChecked = customQueue.isNotEmpty() && customQueue.all { it.isTrackSelected },
            isEnabled = isEditMode,
            showDivider = isEditing,
        )
    }
    // Lazy-list keys must be unique, so two tracks sharing a trackId would make the list throw.
    // Each row also receives its index and the full list.
    itemsIndexed(customQueue, key = { _, track -> track.trackId }) { index, track ->
        CustomQueueItem(
            index,
            track,
            customQueue,
            isEditMode,
            onAction,
            reorderableLazyListState,
            reorderOccurred,
            onHapticFeedback,
            isSelecting,
            isOfflineMode,
        )
    }
}

/**
 * Marked composable because stringResource reads resources from the composition.
 */
@Composable
private fun setHeaderActionText(isEditMode: Boolean): String =
    if (isEditMode) stringResource(R.string.cancel) else stringResource(R.string.player_edit_queue)
