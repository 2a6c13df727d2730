/*
 * Renders one row of the queue list for a given index and reuses the same row content whether or
 * not it is wrapped. The row picks its item from the reordered list and builds a
 * ReorderableQueueItem with the shared queue, scroll and drag state. That row is wrapped in a
 * swipe-to-delete container only in one mode. After the final row, a bottom spacer is added.
 */
package app.player.queue

import androidx.compose.foundation.layout.j4
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.motion.ScrollAreaState
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.SelectionCallbackAction
import app.swipe.LiskovSwipeToDelete
import app.theme.Dimens
import app.theme.ThemeAccessor
import components.AppendUtil

/**
 * Item content for an indexed lazy list of queue items.
 */
class LazyItemsIndexedContent(
    val reordered: List<PlayerTrackQueueItem>,
    val items: List<PlayerTrackQueueItem>,
    val dismissEnabled: Boolean,
    val onDelete: (Any?) -> Unit,
    val listState: ScrollAreaState,
    val dragState: MutableState<*>,
    val onAction: () -> Unit,
    val isCompact: Boolean,
    val isHighlightedTrack: Boolean,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index addresses reordered, so an index past its end throws
        // IndexOutOfBoundsException.
        val item = reordered[index]
        // The end is measured against items, so with 5 items only index 4 counts as last.
        val isLast = index == items.size - 1
        // This flag is kept across recompositions of this row and is created anew when the row
        // re-enters composition.
        val stateHolder = remember { mutableStateOf(false) }

        // The row is held as a lambda so the same content can be placed inside the swipe wrapper
        // or directly.
        val content = @Composable {
            with(scope) {
                ReorderableQueueItem(
                    queue = items,
                    listState = listState,
                    index = index,
                    item = item,
                    dismissEnabled = dismissEnabled,
                    stateHolder = stateHolder,
                    dragState = dragState,
                    onAction = { onAction() },
                    onDelete = { onDelete(it) },
                    showDividers = true,
                    isLast = isLast,
                    isCompact = isCompact,
                    isHighlightedTrack = isHighlightedTrack,
                )
            }
        }

        // Wrap the item in LiskovSwipeToDelete only when dismissEnabled is false
        if (!dismissEnabled) {
            // Swiping works only for items whose delete item is displayed; both callbacks are
            // remembered keyed on onDelete and item, so new SelectionCallbackAction objects are
            // made only when either of them changes.
            LiskovSwipeToDelete(
                swipeAllowed = item.isDeleteItemDisplayed,
                modifier = j4.f(Modifier, 0f, ThemeAccessor.dimen.component.itemHeight(), 1)
                    .padding(horizontal = ThemeAccessor.dimen.spacing.horizontal()),
                onDelete = remember(onDelete, item) { SelectionCallbackAction(onDelete, item, 2) },
                onSwipe = remember(onDelete, item) { SelectionCallbackAction(onDelete, item, 3) },
                onDismiss = {},
                content = { content() },
            )
        } else {
            content()
        }

        // The spacer follows only the last row, which gives the list its closing bottom padding.
        if (isLast) AppendUtil.VerticalSpacer(Modifier, Dimens.bottomSpacing)
    }
}
