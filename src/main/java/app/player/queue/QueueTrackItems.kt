/*
 * The rows of the large player's two queues: FixedQueueTrackItem is a row of the queue the
 * player was started with (tap plays it, its menu queues it), CustomQueueItem a row of the
 * listener's own queue, draggable by its handle while the queue is edited. Both draw the tree's
 * PlayerQueueItem; the row bodies follow the decompiled QueueItemsIndexedContent and
 * QueueReorderableItem.
 */
package app.player.queue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.composables.ReorderableQueueItem
import app.player.state.PlayerAction
import app.player.state.PlayerActionPlayMedia
import app.player.ui.PlayerTrackQueueItem
import app.theme.ThemeAccessor
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * One row of the fixed queue; the last row gets a 60 dp gap below it. showReadTick: a finished
 * track shows the read tick in place of its time.
 */
@Composable
fun LazyItemScope.FixedQueueTrackItem(
    index: Int,
    track: PlayerTrackQueueItem,
    fixedTrackQueue: List<PlayerTrackQueueItem>,
    queueType: String,
    onAction: (PlayerAction) -> Unit,
    showReadTick: Boolean,
) {
    val isLast = index == fixedTrackQueue.lastIndex
    val onItemClick = remember(onAction) { { trackId: String -> onAction(PlayerActionPlayMedia(trackId)) } }
    PlayerQueueItem(
        track,
        queueType,
        !isLast,
        onAction,
        {},
        Modifier
            .defaultMinSize(minHeight = ThemeAccessor.dimen.list.itemMinHeight)
            .padding(horizontal = ThemeAccessor.dimen.layout.horizontalPadding),
        onItemClick = onItemClick,
        showMoreButton = true,
        showReadTick = showReadTick,
        position = index,
    )
    if (isLast) {
        Spacer(Modifier.height(60.dp))
    }
}

/**
 * One row of the custom queue inside the reorderable list, keyed by its track id (the key the
 * list's items use). isEditMode shows the row's checkbox and drag handle and makes a tap select
 * the row instead of playing it. isSelecting and isOfflineMode are not read by the row.
 */
@Composable
fun LazyItemScope.CustomQueueItem(
    index: Int,
    track: PlayerTrackQueueItem,
    customQueue: List<PlayerTrackQueueItem>,
    isEditMode: Boolean,
    onAction: (PlayerAction) -> Unit,
    reorderableLazyListState: ReorderableLazyListState,
    reorderOccurred: MutableState<Boolean>,
    onHapticFeedback: () -> Unit,
    isSelecting: Boolean,
    isOfflineMode: Boolean,
) {
    // Whether the row's drag handle is held; dims the row.
    val isPressed = remember { mutableStateOf(false) }
    ReorderableItem(reorderableLazyListState, key = track.trackId) { isDragging ->
        ReorderableQueueItem(
            reorderOccurred,
            onHapticFeedback,
            onAction,
            isEditMode,
            false,
            track,
            index,
            isEditMode,
            customQueue,
            false,
            isPressed,
        ).invoke(this, isDragging)
    }
}
