/*
 * Adds a custom queue to a lazy list: one header item, then one row per queued entry, keyed by its
 * urn. The header's label and enabled state come from editCustomQueueStates. Every header click
 * sends PlayerAction.ToggleEditQueue, so one button both starts and cancels editing. Each row gets
 * the shared reorderable state, the reorderOccurred flag and the haptic callback, so drag handling
 * lives in CustomQueueItem. The caller must run this inside a LazyColumn whose LazyListState also
 * backs reorderableLazyListState.
 */
package app.player.composables

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.compose.EditCustomQueueState
import app.player.ui2.ArticleDetailAdSlotState
import app.player.ui2.CoverArt
import app.player.ui2.PlayerTrackState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Builds a one-entry queue with editing off. The reorder callback is empty, so drags in the
 * preview never change the list.
 */
@Composable
@Preview
private fun CustomQueuePreview() {
    val queueItem = ArticleDetailAdSlotState(
        "1",
        "",
        "",
        "Queued story",
        "World",
        CoverArt(null, false),
        "1 Aug 2026",
        300000L,
        isPlaying = false,
    )
    val listState = rememberLazyListState()
    val reorderOccurred = remember { mutableStateOf(false) }
    // The reorderable state is created from the same listState that the LazyColumn receives, so
    // drags are measured against the list actually on screen.
    val reorderableState = rememberReorderableLazyListState(listState) { _, _ -> }
    LiskovThemePreview {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth(),
            content = {
                customQueue(
                    trackState = null,
                    customQueue = listOf(queueItem),
                    onAction = { },
                    isEditing = false,
                    isReordering = false,
                    editCustomQueueStates = EditCustomQueueState(
                        isEnabled = false,
                        isEditing = false
                    ),
                    reorderableLazyListState = reorderableState,
                    onHapticFeedback = { },
                    reorderOccurred = reorderOccurred,
                    playerHomeQueueHeaderLabel = "",
                    isDownloaded = false,
                )
            }
        )
    }
}

/**
 * This is an extension on LazyListScope, so it is called from a LazyColumn content block and its
 * items can sit next to other items in that list.
 */
fun LazyListScope.customQueue(
    trackState: PlayerTrackState?,
    customQueue: List<ArticleDetailAdSlotState>,
    onAction: (PlayerAction) -> Unit,
    isEditing: Boolean,
    isReordering: Boolean,
    editCustomQueueStates: EditCustomQueueState,
    reorderableLazyListState: ReorderableLazyListState,
    onHapticFeedback: () -> Unit,
    reorderOccurred: MutableState<Boolean>,
    playerHomeQueueHeaderLabel: String,
    isDownloaded: Boolean
) {
    // Both flags are read once per scope build, so the header and every row see the same editing
    // and enabled values.
    val isEditingQueue = editCustomQueueStates.isEditing
    val isEnabled = editCustomQueueStates.isEnabled
    // The header has its own fixed key and content type, which keeps it apart from the rows. Lazy
    // list keys must be unique, so no queued urn may equal this key.
    item(
        key = CUSTOM_QUEUE_KEY_HEADER,
        contentType = CUSTOM_QUEUE_CONTENT_HEADER
    ) {
        // The count is the queue length, so three entries give 3. When trackState is null, the
        // title falls back to an empty string.
        PlayerQueueHeader(
            modifier = Modifier
                .defaultMinSize(minHeight = AppTheme.dimen.size.large)
                .padding(horizontal = AppTheme.dimen.spacing.medium),
            customQueueSize = customQueue.size,
            queueTitle = trackState?.title ?: "",
            queueHeaderLabel = setHeaderActionText(isEditingQueue),
            onAction = { onAction(it) },
            onHeaderActionClick = { onAction(PlayerAction.ToggleEditQueue) },
            queueType = "custom",
            playerHomeQueueHeaderLabel = playerHomeQueueHeaderLabel,
            isEnabled = isEnabled,
            isReordering = isReordering,
            isDownloaded = isDownloaded,
        )
    }
    // Keying rows by urn keeps each row's identity as items move during a reorder. A duplicate urn
    // would break the lazy list's unique-key rule.
    items(
        items = customQueue,
        key = { it.urn }
    ) { item ->
        CustomQueueItem(
            item = item,
            customQueue = customQueue,
            isEditingQueue = isEditingQueue,
            onAction = onAction,
            reorderableLazyListState = reorderableLazyListState,
            reorderOccurred = reorderOccurred,
            onHapticFeedback = onHapticFeedback,
            isEnabled = isEnabled,
            isEditing = isEditing,
        )
    }
}

private const val CUSTOM_QUEUE_KEY_HEADER = "custom-queue-key-header"
private const val CUSTOM_QUEUE_CONTENT_HEADER = "custom-queue-content-header"

// Label of the header action: cancel while the queue is being edited, edit otherwise.
@Composable
private fun setHeaderActionText(isEditing: Boolean): String {
    return if (isEditing) stringResource(R.string.cancel) else stringResource(R.string.player_edit_queue)
}
