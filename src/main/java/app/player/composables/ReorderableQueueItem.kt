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
import app.compose.reorder.ReorderableItemScope
import app.player.state.PlayerAction
import app.player.state.PlayerQueueSelectAction
import app.player.ui2.ArticleDetailAdSlot
import app.player.ui2.MenuState
import app.ui.theme.AppTheme
import app.util.dragHandle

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
            { _: Offset -> draggingState.value = true }
        }
        val onDragStopped = remember(menuState, onDragEnd, draggingState, onAction) {
            {
                draggingState.value = false
                // The dragging flag is cleared before onDragEnd runs, so the callback already sees
                // the drag as finished.
                onDragEnd()
            }
        }
        val dragHandleModifier = scope.dragHandle(onDragStarted, onDragStopped)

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
