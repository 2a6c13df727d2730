/*
 * Builds the reorder setup for the large player's custom queue: a remembered display list, a drag
 * flag, and one move callback shared by two reorderable list states. A launched SuspendTask is
 * built from the incoming queue and the local list state, and restarts whenever a new queue
 * arrives. One reorderable state wraps the parent scroll state and the other wraps the queue list
 * state. Because both send moves through the same callback, either list edits the same display
 * list.
 */
package app.player.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.buildqueue.SuspendTask
import app.player.state.PlayerAction
import callbacks.MoveCallback
import gn.a_2
import hl.w0
import itemlist.ContinuePlayingItemList
import itemlist.empty.EmptyItems
import app.compose.reorder.ReorderableComponents

@Composable
internal fun rememberLargePlayerCustomQueueReorder(
    customQueue: ContinuePlayingItemList,
    parentScrollState: w0,
    queueListState: w0,
    scrollingCustomQueue: Boolean,
    onAction: (PlayerAction) -> Unit,
    haptic: a_2,
): DaoHolderL {
    // The list starts as the given queue on first composition and keeps its value across
    // recompositions.
    val queue = remember {
        mutableStateOf<ContinuePlayingItemList>(customQueue)
    }
    val dragInProgress = remember {
        mutableStateOf(false)
    }
    // Wrapping onAction in updated state lets the move callback read the newest handler without
    // being rebuilt when the caller passes a new lambda.
    val currentAction = rememberUpdatedState(onAction)
    // Keying the effect and the task on customQueue cancels the running coroutine and starts a new
    // one when a different queue instance arrives.
    LaunchedEffect(customQueue, remember(customQueue) {
        SuspendTask(
            customQueue,
            queue,
            null,
            18
        )
    })
    val onMove = remember(currentAction, haptic) {
        MoveCallback(dragInProgress, haptic, queue, currentAction, 15)
    }
    val nestedState = ReorderableComponents.rememberReorderableLazyListState_TN_CM5M(
        lazyListState = parentScrollState,
        onMove = remember(onMove) {
            // Both wrappers get the same onMove and differ only in the last argument, 0 here and 1
            // below.
            ErrorState(
                onMove,
                null,
                0
            )
        },
    )
    val scrollingState = ReorderableComponents.rememberReorderableLazyListState_TN_CM5M(
        lazyListState = queueListState,
        onMove = remember(onMove) {
            ErrorState(
                onMove,
                null,
                1
            )
        },
    )
    // The reorder state follows whichever list is scrolling the custom queue.
    return DaoHolderL(
        displayList = queue.value,
        dragInProgress = dragInProgress,
        activeState = if (scrollingCustomQueue) scrollingState else nestedState,
    )
}
