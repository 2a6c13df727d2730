/*
 * Builds the player screen's lazy list in a fixed order: the player item first, then a custom
 * queue section drawn from customQueueState, then a fixed queue section, and an empty-state item
 * when both queue lists are empty. The class captures all state and callbacks as fields and is
 * itself the LazyListScope content lambda handed to the list. Each queue section is a header item
 * followed by one item per entry, keyed by item id so rows keep their identity across
 * recompositions and reorders.
 */
package app.player.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.compose.motion.ScrollAreaState
import app.feedback.AnalyticsHolder
import app.insider2.MultiSlotLambda
import app.playback4.PlaybackProgress
import playback.EditQueueState
import playback.PlayerSettings
import playback.SleepTimerState

/**
 * Plain fields are fixed when the instance is built; only the MutableState fields can change
 * between invocations, and customQueueState is the only one read here.
 */
class PlayerQueueListContent(
    val playerState: PlayerTrackState,
    val audioPlayerAction: AudioPlayerAction,
    val isEditable: Boolean,
    val isCompact: Boolean,
    val editCustomQueueStates: EditQueueState,
    val onCustomQueueSelectChanged: (PlayerTrackState, Boolean) -> Unit,
    val onCustomQueueSelAllChange: (Boolean) -> Unit,
    val onCustomQueueHeaderAction: () -> Unit,
    val onSwipeToDeleteAction: (Int) -> Unit,
    val onDeleteOptionDisplayed: (Int) -> Unit,
    val reorderableLazyListState: ScrollAreaState,
    val reorderOccurred: MutableState<Boolean>,
    val onReorderDragRelease: () -> Unit,
    val playerHomeQueueHeaderLabel: String,
    val fixedQueueItems: List<QueueItem>,
    val customQueueItems: List<QueueItem>,
    val queueSectionState: PlayerSettings,
    val isLoading: Boolean,
    val queueActions: PlayerBaseState,
    val playbackPosition: PlaybackProgress,
    val emptyStateConfig: SleepTimerState,
    val isDownloadEnabled: Boolean,
    val onRetry: () -> Unit,
    val selectedItems: MutableState<List<QueueItem>>,
    val expandedState: MutableState<List<String>>,
    val customQueueState: MutableState<List<QueueItem>>,
    val articleQueueState: AnalyticsHolder,
    val fixedQueueHeaderLabel: String,
    val onEmptyStateAction: () -> Unit,
    val emptyStateMessage: String,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // A constant key and content type keep the player item stable at the top of the list.
            item(
                key = "player-ui",
                contentType = "player-ui"
            ) {
                PlayerScreenItem(
                    queueSectionState,
                    isLoading,
                    queueActions,
                    playerState,
                    playbackPosition,
                    audioPlayerAction,
                    emptyStateConfig,
                    isDownloadEnabled,
                    onRetry,
                    selectedItems,
                    expandedState
                )
            }

            // Reading the state value once means the header and every row in this pass use the
            // same list.
            val queue = customQueueState.value
            if (queue.isNotEmpty()) {
                // A single haptic callback is created per invocation and shared by all custom
                // rows.
                val onHapticFeedback = HapticFeedbackAction(articleQueueState, 0)
                item(key = "custom-queue-key-header", contentType = "custom-queue-content-header") {
                    PlayerScreenComposables.customQueueItem(
                        queue,
                        playerState,
                        editCustomQueueStates.isEditing,
                        onCustomQueueHeaderAction,
                        playerHomeQueueHeaderLabel,
                        onCustomQueueSelAllChange,
                        editCustomQueueStates.isAllSelected,
                        isCompact
                    )
                }
                // Custom rows use the raw id while fixed rows add a "fixed-queue-" prefix, so the
                // same item appearing in both lists does not produce duplicate keys, which a lazy
                // list does not accept.
                items(
                    queue.size,
                    key = { i -> queue[i].id },
                    contentType = { null },
                    itemContent = CustomQueueItemContent(
                        queue,
                        queue,
                        editCustomQueueStates.isEditing,
                        onSwipeToDeleteAction,
                        onDeleteOptionDisplayed,
                        reorderableLazyListState,
                        reorderOccurred,
                        onHapticFeedback,
                        onReorderDragRelease,
                        onCustomQueueSelectChanged,
                        audioPlayerAction,
                        isEditable,
                        editCustomQueueStates.isAllSelected
                    )
                )
            }

            // The header content is built from the fixed items and both header labels, with 1 as
            // its last argument.
            if (fixedQueueItems.isNotEmpty()) {
                item(key = "fixed-queue-header", contentType = "fixed-queue-header-content",
                    content = MultiSlotLambda(
                            fixedQueueItems,
                            playerState,
                            fixedQueueHeaderLabel,
                            playerHomeQueueHeaderLabel,
                            1
                    )
                )
                // The key lambda and the row content index into this copy, so both see the same
                // items.
                val queue = fixedQueueItems.toList()
                // The row content gets both the copy and the original fixedQueueItems list.
                items(
                    queue.size,
                    key = { i -> "fixed-queue-${queue[i].id}" },
                    contentType = { null },
                    itemContent = QueueItemContent(
                        queue,
                        fixedQueueItems,
                        fixedQueueHeaderLabel,
                        audioPlayerAction,
                        isEditable
                    )
                )
            }
            // Unlike the custom section above, this check uses the customQueueItems field, not
            // customQueueState.
            if (fixedQueueItems.isEmpty() && customQueueItems.isEmpty()) {
                item(
                    key = "article-section-queue-empty-state",
                    content = androidx.compose.foundation.x1(12,
                        onEmptyStateAction,
                        emptyStateMessage
                    )
                )
            }
        }
    }
}
