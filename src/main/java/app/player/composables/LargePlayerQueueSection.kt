/*
 * The large player's queue section under the names LargePlayerContent imports: each forwards to
 * the tree's composable in app.player.queue that holds its body (the sticky tab row, the tab body
 * with the queue or the chapters, and the flat queue's list items). The reorder state is imported
 * from app.player.queue itself.
 */
package app.player.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.event.Chapter
import app.player.queue.bodyItems
import app.player.queue.bottomTabs
import app.player.queue.populateQueue
import app.player.state.PlayerAction
import app.player.state.PlayerTab
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import kotlinx.collections.immutable.ImmutableList
import playback.EditQueueState
import sh.calvin.reorderable.ReorderableLazyListState

/** The Queue / Chapters tab row; a tap sends PlayerActionSelectTab with the tab's index. */
@Composable
fun LazyItemScope.PlayerBottomTabs(
    tabs: ImmutableList<PlayerTab>,
    selectedTab: PlayerTab,
    onAction: (PlayerAction) -> Unit,
) = bottomTabs(tabs, selectedTab, onAction, tabs.indexOf(selectedTab))

/** The selected tab's body, one item of the outer list as tall as its viewport. */
@Composable
fun LazyItemScope.QueueChaptersContent(
    selectedTab: PlayerTab,
    scrollState: LazyListState,
    queueListState: LazyListState,
    trackState: PlayerTrackState?,
    customQueue: ImmutableList<PlayerTrackQueueItem>,
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    title: String?,
    onAction: (PlayerAction) -> Unit,
    isCustomQueueSelecting: Boolean,
    isCustomQueueEditing: Boolean,
    editCustomQueueStates: EditQueueState,
    reorderableLazyListState: ReorderableLazyListState,
    onHapticFeedback: () -> Unit,
    reorderOccurred: MutableState<Boolean>,
    playerHomeQueueHeaderLabel: String,
    goToHomeButtonLabel: String,
    chaptersListState: LazyListState,
    chapters: ImmutableList<Chapter>,
) = bodyItems(
    selectedTab,
    scrollState,
    queueListState,
    trackState,
    customQueue,
    fixedTrackQueue,
    title,
    onAction,
    isCustomQueueSelecting,
    isCustomQueueEditing,
    editCustomQueueStates,
    reorderableLazyListState,
    onHapticFeedback,
    reorderOccurred,
    playerHomeQueueHeaderLabel,
    goToHomeButtonLabel,
    chaptersListState,
    chapters,
)

/** The custom queue, the fixed queue and, when both are empty, the empty state, as list items. */
fun LazyListScope.playerQueueItems(
    trackState: PlayerTrackState?,
    customQueue: ImmutableList<PlayerTrackQueueItem>,
    fixedTrackQueue: ImmutableList<PlayerTrackQueueItem>,
    title: String?,
    onAction: (PlayerAction) -> Unit,
    isCustomQueueSelecting: Boolean,
    isCustomQueueEditing: Boolean,
    editCustomQueueStates: EditQueueState,
    reorderableLazyListState: ReorderableLazyListState,
    onHapticFeedback: () -> Unit,
    reorderOccurred: MutableState<Boolean>,
    playerHomeQueueHeaderLabel: String,
    goToHomeButtonLabel: String,
    showHeaders: Boolean,
) = populateQueue(
    trackState,
    customQueue,
    fixedTrackQueue,
    title,
    onAction,
    isCustomQueueSelecting,
    isCustomQueueEditing,
    editCustomQueueStates,
    reorderableLazyListState,
    onHapticFeedback,
    reorderOccurred,
    playerHomeQueueHeaderLabel,
    goToHomeButtonLabel,
    showHeaders,
)
