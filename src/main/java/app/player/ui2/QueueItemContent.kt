/*
 * Renders one entry of a reorderable queue list. The class holds the row's data and callbacks, and
 * invoking it inside a ReorderableItemScope builds remembered lambdas, a drag-handle modifier and
 * a themed background modifier, then passes them all to QueueItemRow. dragState and playerState
 * are MutableStates owned by the caller, so writes made here are seen by whoever holds them.
 */
package app.player.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.reorder.ReorderableItemScope
import app.ui.reorder.dragHandle
import app.ui.shape.ShapeSet
import app.ui.theme.AppTheme

internal class QueueItemContent(
    private val dragState: MutableState<Boolean>,
    private val repository: DaoHolderL,
    private val onDragEnd: () -> Unit,
    private val isLocked: Boolean,
    private val track: AudioTrack,
    private val isEditing: Boolean,
    private val onMove: (Int, Int) -> Unit,
    private val queueItems: List<Any>,
    private val itemIndex: Int,
    private val callbacks: CollectionsListBuilder,
    private val isPlaying: Boolean,
    private val isCurrent: Boolean,
    private val playerState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(reorderableItemScope: ReorderableItemScope, slowDrag: Boolean) {
        // Reading playerState.value during composition makes this call recompose whenever that
        // state changes.
        val slowDragState = playerState.value
        // No keys are given, so the setter is created once for this composition slot and then
        // reused; it writes into the captured playerState.
        val slowDragChanged = remember {
            { b: Boolean ->
                playerState.value = b
                Unit
            }
        }
        // ToggleState pairs the current value with its setter. It is built anew on each
        // composition and also keys the next two remember calls, so those lambdas are rebuilt
        // whenever it differs from the previous one.
        val toggleState = ToggleState(slowDragChanged, slowDragState)
        val dragInProgressChanged = remember(toggleState, dragState) {
            { b: Boolean ->
                dragState.value = b
                Unit
            }
        }
        val onDragEndDismiss = remember(toggleState, repository, dragState, onDragEnd) {
            { onDragEnd() }
        }
        // The handle modifier gets the dragState setter and the end callback; it goes to
        // QueueItemRow as its own argument rather than being chained onto decoratedModifier.
        val dragHandleModifier = reorderableItemScope.dragHandle(dragInProgressChanged, onDragEndDismiss)
        val decoratedModifier = Modifier
            .background(
                color = AppTheme.colors.surface.background,
                shape = ShapeSet.shape
            )
            .padding(vertical = AppTheme.dimen.spacing.small)


        val dragEnabled = !isLocked
        // The selection lambda only forwards the item to callbacks.run; the other keys just force
        // it to be rebuilt when they change.
        val onItemSelected = remember(isEditing, onMove, queueItems, itemIndex, callbacks) {
            { item: Any ->
                callbacks.run(item)
            }
        }
        // Turns a source index into a move onto this row: dropping an entry from index 2 onto row
        // 5 calls onMove(2, 5).
        val onItemDropped = remember(onMove, itemIndex) { { from: Int ->
            onMove(from, itemIndex)
        } }
        // Arguments are positional, so their order must match QueueItemRow's parameter list.
        QueueItemRow(
            decoratedModifier,
            track,
            "custom",
            onItemSelected,
            dragEnabled,
            false,
            isPlaying,
            callbacks,
            itemIndex,
            isCurrent,
            onItemDropped,
            dragHandleModifier,
            repository,
            toggleState
        )
    }

}
