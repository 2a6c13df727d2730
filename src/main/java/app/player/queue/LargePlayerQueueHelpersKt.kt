package app.player.queue

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.player.state.PlayerAction
import app.player.state.PlayerActionMoveQueueItem
import app.player.ui.PlayerTrackQueueItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun rememberLargePlayerCustomQueueReorder(
    customQueue: ImmutableList<PlayerTrackQueueItem>,
    parentScrollState: LazyListState,
    queueListState: LazyListState,
    useQueueListState: Boolean,
    onAction: (PlayerAction) -> Unit,
    haptic: HapticFeedback
): LargePlayerCustomQueueReorder {
    val runtimeCustomQueue =
        remember {
            // Starts with the given queue and is refreshed by the effect below when the queue
            // changes.
            mutableStateOf<ImmutableList<PlayerTrackQueueItem>>(customQueue)
        }
    val queueSwapResetToken = remember { mutableStateOf(false) }
    // Lets the remembered move handler call the newest onAction without being rebuilt.
    val latestOnAction = rememberUpdatedState(onAction)

    LaunchedEffect(customQueue) {
        runtimeCustomQueue.value = customQueue
    }

    // Single move handler shared by both reorderable states
    val onMove =
        remember(latestOnAction, haptic) {
            { from: LazyListItemInfo, to: LazyListItemInfo ->
                resetLargePlayerQueueReorderTokenAndEmitMove(
                    queueSwapResetToken = queueSwapResetToken,
                    haptic = haptic,
                    customQueue = runtimeCustomQueue,
                    latestOnAction = latestOnAction,
                    fromKey = from.key,
                    toKey = to.key
                )
            }
        }

    // Both states are always created so the sequence of remember calls stays stable when
    // useQueueListState flips; only one is returned.
    val parentReorder =
        rememberReorderableLazyListState(parentScrollState) { from, to ->
            onMove(from, to)
        }
    val queueReorder =
        rememberReorderableLazyListState(queueListState) { from, to ->
            onMove(from, to)
        }

    // Reading the state here makes callers recompose when the local queue is replaced.
    return LargePlayerCustomQueueReorder(
        localCustomQueue = runtimeCustomQueue.value,
        reorderOccurred = queueSwapResetToken,
        reorderableLazyListState = if (useQueueListState) queueReorder else parentReorder
    )
}

/**
 * One move of a dragged row: marks that a reorder happened (read when the drag stops), ticks the
 * haptic, moves the row in the local copy at once and asks the view model to move it in the
 * queue. Rows are found by their keys (track ids), because the list's indices also count the
 * items above the queue.
 */
internal fun resetLargePlayerQueueReorderTokenAndEmitMove(
    queueSwapResetToken: MutableState<Boolean>,
    haptic: HapticFeedback,
    customQueue: MutableState<ImmutableList<PlayerTrackQueueItem>>,
    latestOnAction: State<(PlayerAction) -> Unit>,
    fromKey: Any,
    toKey: Any,
) {
    val queue = customQueue.value
    val from = queue.indexOfFirst { it.trackId == fromKey }
    val to = queue.indexOfFirst { it.trackId == toKey }
    if (from < 0 || to < 0 || from == to) return
    queueSwapResetToken.value = true
    haptic.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
    customQueue.value = queue.toMutableList().apply { add(to, removeAt(from)) }.toImmutableList()
    latestOnAction.value(PlayerActionMoveQueueItem(from, to))
}
