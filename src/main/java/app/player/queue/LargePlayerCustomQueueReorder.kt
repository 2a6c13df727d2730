package app.player.queue

import androidx.compose.runtime.MutableState
import app.collections2.EpisodeList
import app.compose.motion.ScrollAreaState

/**
 * Bundles the local queue copy with its reorder flag and list state.
 */
data class LargePlayerCustomQueueReorder(
    val localCustomQueue: EpisodeList,
    val reorderOccurred: MutableState<Boolean>,
    val reorderableLazyListState: ScrollAreaState,
)
