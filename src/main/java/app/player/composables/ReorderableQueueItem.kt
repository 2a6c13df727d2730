/*
 * Renders one queue row inside a reorderable list, wiring drag callbacks, menu state and selection
 * into PlayerQueueItem. Starting a drag on the handle sets the caller-owned draggingState to true,
 * and stopping sets it to false and then runs onDragEnd. isMenuOpen is read on each composition
 * and written through the menu's state callback. Taps are delegated to a TrackSelectHandler built
 * from the same queue list and index.
 */
package app.player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import app.player.queue.PlayerQueueItem
import app.player.state.PlayerAction
import app.player.state.PlayerActionReorderFinished
import app.player.state.PlayerActionSelectQueueItem as PlayerQueueSelectAction
import app.player.ui.PlayerTrackQueueItem as ArticleDetailAdSlot
import app.player.ui.PressState as MenuState
import app.ui.theme.AppTheme
import sh.calvin.reorderable.ReorderableCollectionItemScope as ReorderableItemScope

class ReorderableQueueItem(
    val draggingState: MutableState<Boolean>,
    val onDragEnd: () -> Unit,
    val onAction: (PlayerAction) -> Unit,
    val hasDragHandle: Boolean,
    val isEditing: Boolean,
    val track: ArticleDetailAdSlot,
    val index: Int,
    val isEditable: Boolean,
    val queueItems: List<ArticleDetailAdSlot>,
    val isActive: Boolean,
    val isMenuOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ReorderableItemScope, isDragging: Boolean) {
        val menuOpen = isMenuOpen.value
        // Remembered without keys, so the lambda is created once for this composition slot and
        // keeps writing to the isMenuOpen it first captured.
        val onMenuStateChange = remember { { open: Boolean -> isMenuOpen.value = open } }
        val menuState = MenuState(onMenuStateChange, menuOpen)
        val onDragStarted = remember(menuState, draggingState) {
            { _: Offset ->
                // A new drag: no reorder has happened in it yet.
                menuState.onPressStateChanged(true)
                draggingState.value = false
            }
        }
        val onDragStopped = remember(menuState, onDragEnd, draggingState, onAction) {
            {
                menuState.onPressStateChanged(false)
                onDragEnd()
                // Reported once per drag that moved the row, then cleared.
                if (draggingState.value) {
                    onAction(PlayerActionReorderFinished)
                    draggingState.value = false
                }
            }
        }
        val dragHandleModifier = with(scope) { Modifier.draggableHandle(onDragStarted = onDragStarted, onDragStopped = onDragStopped) }

        val baseModifier = Modifier
            .background(AppTheme.colors.background.primary, RectangleShape)
            .heightIn(max = AppTheme.dimen.item.maxHeight)
        // Only rows that show a drag handle get horizontal padding, and all other rows keep just
        // the background and height cap.
        val modifier = if (hasDragHandle) {
            baseModifier.then(Modifier.padding(horizontal = AppTheme.dimen.layout.horizontalPadding))
        } else {
            baseModifier.then(Modifier)
        }

        val onSelectionChange = remember(onAction, index) {
            { selected: Boolean -> onAction(PlayerQueueSelectAction(selected, index)) }
        }
        // Rebuilt whenever editability, the action sink, the list or the index changes, so a row
        // that moved after reordering does not act on its old position.
        val trackSelectHandler = remember(isEditable, onAction, queueItems, index) {
            TrackSelectHandler(isEditable, onAction, queueItems, index)
        }

        PlayerQueueItem(
            track,
            "custom",
            !isEditing,
            onAction,
            onSelectionChange,
            modifier,
            dragHandleModifier,
            trackSelectHandler,
            false,
            isActive,
            index,
            hasDragHandle,
            onDragEnd,
            menuState,
        )
    }
}
