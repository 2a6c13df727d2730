/*
 * Bundles custom queue reorder state: an immutable local list of queue items, a mutable
 * reorder-occurred flag and the reorderable lazy-list state.
 */
package app.player.queue

import androidx.compose.runtime.MutableState
import app.player.ui.PlayerTrackQueueItem
import kotlinx.collections.immutable.ImmutableList
import sh.calvin.reorderable.ReorderableLazyListState

data class LargePlayerCustomQueueReorder(
    val localCustomQueue: ImmutableList<PlayerTrackQueueItem>,
    val reorderOccurred: MutableState<Boolean>,
    val reorderableLazyListState: ReorderableLazyListState,
)
