package app.player.queue

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.player.state.PlayerUpdate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun rememberLargePlayerCustomQueueReorder(
    customQueue: ImmutableList<MediaItem>,
    parentScrollState: LazyListState,
    queueListState: LazyListState,
    useQueueListState: Boolean,
    onAction: (PlayerUpdate) -> Unit,
    haptic: HapticFeedback
): LargePlayerCustomQueueReorder {
    val runtimeCustomQueue =
        remember {
            // Starts empty and is filled by the effect below after the first composition, so the
            // first returned customQueue is empty.
            mutableStateOf<ImmutableList<MediaItem>>(persistentListOf())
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
                    fromIndex = from.index,
                    toIndex = to.index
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
        customQueue = runtimeCustomQueue.value,
        queueSwapResetToken = queueSwapResetToken,
        reorderableLazyListState = if (useQueueListState) queueReorder else parentReorder
    )
}
