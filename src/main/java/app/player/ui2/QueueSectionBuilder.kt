/*
 * Builds the player screen's queue as lazy list items: the player UI first, then a custom queue
 * section (a header and one row per item), then a fixed queue section (a header and its rows), and
 * an empty-state item when both queues are empty. The constructor only captures state and
 * callbacks. invoke must be called with a LazyListScope, and each section reads its data at that
 * moment, so the list matches customQueueState and fixedQueue as they are when it is built.
 */
package app.player.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.y1
import androidx.compose.runtime.MutableState
import app.compose.HapticFeedback
import app.compose.reorder.ReorderState
import app.features.EditCustomQueueState
import app.features.PlayerSettings
import app.features.SleepTimerState
import app.feed.compose.IndexedListLookup
import app.feed.compose.ListCallbackAdapter
import app.player.header.QueueHeaderItem
import app.playback4.PlaybackProgress

class QueueSectionBuilder(
    val playerState: PlayerTrackState,
    val viewModel: ArticleCardFlyTitleKt,
    val showFullPlayer: Boolean,
    val isCustomQueueExpanded: Boolean,
    val editStates: EditCustomQueueState,
    val onCustomQueueSelectChanged: (Boolean, Boolean) -> Unit,
    val onCustomQueueSelectAllChange: (Boolean) -> Unit,
    val onCustomQueueHeaderAction: () -> Unit,
    val onSwipeToDeleteAction: (Any?) -> Unit,
    val onDeleteOptionDisplayed: (Any) -> Unit,
    val reorderableState: ReorderState,
    val reorderOccurred: MutableState<Boolean>,
    val onReorderDragRelease: () -> Unit,
    val playerHomeQueueHeaderLabel: String,
    val fixedQueue: List<Any>,
    val customQueue: List<Any>,
    val queueActions: PlayerSettings,
    val isShuffleEnabled: Boolean,
    val queueSettings: ArticleRepository2,
    val resourceProvider: PlaybackProgress,
    val queueEvents: SleepTimerState,
    val isEmptyQueueVisible: Boolean,
    val onEmptyStateAction: () -> Unit,
    val isReorderEnabled: MutableState<*>,
    val isEditing: MutableState<*>,
    val customQueueState: MutableState<List<CustomQueueItemContent>>,
    val navigator: HapticFeedback,
    val fixedQueueLabel: String,
    val onEmptyStateClick: () -> Unit,
    val emptyStateMessage: String
) : (LazyListScope) -> Unit
{
    // Items are added in call order, so these calls set the on-screen order. The string keys are
    // constants and must stay unique within one list.
    override fun invoke(scope: LazyListScope) {
        val playerUi = PlayerUiContent(
            queueActions,
            isShuffleEnabled,
            queueSettings,
            playerState,
            resourceProvider,
            viewModel,
            queueEvents,
            isEmptyQueueVisible,
            onEmptyStateAction,
            isReorderEnabled,
            isEditing
        )
        // Added on every build, whatever the queues contain, so the player UI is always the first
        // item.
        scope.item(key = "player-ui", contentType = "player-ui") { playerUi(this) }
        if (customQueueState.value.isNotEmpty()) {
            // The list is read once, so the header, the renderer and the item count all see the
            // same snapshot. With 3 items, this section adds one header and 3 rows.
            val customItems = customQueueState.value
            val hapticFeedback = DaoHolderL(navigator, 0)
            val isEditMode = editStates.isEditing
            val isAllSelected = editStates.isAllSelected
            scope.item(key = "custom-queue-key-header", contentType = "custom-queue-content-header") {
                CustomQueueHeader(
                    customItems,
                    playerState,
                    isEditMode,
                    onCustomQueueHeaderAction,
                    playerHomeQueueHeaderLabel,
                    onCustomQueueSelectAllChange,
                    isAllSelected,
                    isCustomQueueExpanded,
                    this
                )
            }
            // customItems is passed twice, as the rows to draw and as the list used for the
            // last-row check. isEditMode fills the renderer's showDividers slot, so rows are
            // swipe-to-delete only when not editing.
            val renderer = QueueItemRenderer(
                customItems,
                customItems,
                isEditMode,
                onSwipeToDeleteAction,
                onDeleteOptionDisplayed,
                reorderableState,
                reorderOccurred,
                hapticFeedback,
                onReorderDragRelease,
                onCustomQueueSelectChanged,
                viewModel,
                showFullPlayer,
                isAllSelected,
            )
            // The renderer is called with each index in 0 until size, together with the key and
            // content-type lookups built over the same snapshot.
            scope.items(
                customItems.size,
                ListCallbackAdapter(18, LambdaDispatcher(6), customItems),
                IndexedListLookup(customItems, 14)
            ) { index -> renderer(this, index) }
        }
        // The fixed section, header included, is left out entirely when fixedQueue is empty.
        if (fixedQueue.isNotEmpty()) {
            val fixedHeader = QueueHeaderItem(fixedQueue, playerState, fixedQueueLabel, playerHomeQueueHeaderLabel, 2)
            scope.item(key = "fixed-queue-header", contentType = "fixed-queue-header-content") { fixedHeader(this) }
            // toList returns a new list, so the row count and the index lookups all use one fixed
            // snapshot.
            val allFixedItems = fixedQueue.toList()
            val fixedItemContent = CollectionLeadUpdater(
                allFixedItems,
                fixedQueue,
                fixedQueueLabel,
                viewModel,
                showFullPlayer
            )
            scope.items(
                allFixedItems.size,
                ListCallbackAdapter(17, LambdaDispatcher(5), allFixedItems),
                IndexedListLookup(allFixedItems, 13)
            ) { index -> fixedItemContent(this, index) }
        }
        // Tests fixedQueue and customQueue together. If either has items, no empty state is shown.
        if (fixedQueue.isEmpty() && customQueue.isEmpty()) {
            val emptyState = y1(18, onEmptyStateClick, emptyStateMessage)
            scope.item(key = "article-section-queue-empty-state") { emptyState(this) }
        }
    }
}
