/*
 * Draws one custom-queue row inside a lazy list item. It takes the item at index, builds the row
 * content through ComposableSlotLambda with a menu flag kept per row, and either wraps that
 * content in a swipe-to-delete container (when showDividers is false) or draws it as it is. The
 * last row gets a large spacer beneath it.
 */
package app.player.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.reorder.ReorderState
import app.ui.components.VerticalSpacer
import app.swipe.LiskovSwipeToDelete
import app.ui.theme.AppDimens
import app.ui.theme.SpacerSize

class QueueItemRenderer(
    val queueItems: List<CustomQueueItemContent>,
    val allItems: List<CustomQueueItemContent>,
    val showDividers: Boolean,
    val onDeleteClick: (Any?) -> Unit,
    val onEditClick: (Any) -> Unit,
    val reorderState: ReorderState,
    val reorderOccurred: MutableState<Boolean>,
    val hapticFeedback: DaoHolderL,
    val onReorderDragRelease: () -> Unit,
    val onCustomQueueSelectChanged: (Boolean, Boolean) -> Unit,
    val audioAction: ArticleCardFlyTitleKt,
    val isEditing: Boolean,
    val showHeader: Boolean
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = queueItems[index]
        // Uses the size of allItems. With 5 items, index 4 is the last row and receives the bottom
        // spacer.
        val isLastItem = index == allItems.size - 1
        // remember keeps this row's menu flag across recompositions. It starts collapsed.
        val isMenuExpanded = remember { mutableStateOf(false) }

        val itemSlot = ComposableSlotLambda(
            lazyItemScope,
            reorderState,
            item,
            reorderOccurred,
            hapticFeedback,
            onReorderDragRelease,
            isLastItem,
            showDividers,
            onCustomQueueSelectChanged,
            allItems,
            index,
            audioAction,
            isEditing,
            showHeader,
            isMenuExpanded
        )
        val itemContent: @Composable () -> Unit = { itemSlot() }

        if (!showDividers) {
            val isDismissed = item.isDismissed
            val modifier = Modifier.padding(vertical = AppDimens.dimen.spacing.medium)
            // Keyed on the callback and the item, so the lambda is only rebuilt when one of them
            // changes. It passes this row's item to the delete callback.
            val onDelete = remember(onDeleteClick, item) { { onDeleteClick(item) } }
            val onDeleteOptionShown = remember(onEditClick, item) { { onEditClick(item) } }
            val onSwipeHaptic = remember { EmptyAction }
            val swipeContent = EventDetailUiState(itemContent)
            LiskovSwipeToDelete(
                isDismissed,
                onDelete,
                modifier,
                onDeleteOptionShown,
                onSwipeHaptic
            ) { swipeContent() }
        } else {
            itemContent()
        }
        // Adds the spacer after the final row only, leaving space at the list's end.
        if (isLastItem) {
            VerticalSpacer(Modifier, SpacerSize.Large)
        }
    }
}
