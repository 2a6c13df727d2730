/*
 * Holds every argument for populateQueue and is itself a (LazyListScope) -> Unit, so it can serve
 * as a lazy list's content block. Invoking it forwards the stored values and always passes false
 * as the last argument. The properties are read-only vals, but preqActive is a MutableState whose
 * value can still change.
 */
package app.player.queue

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.player.state.PlayerAction
import kotlinx.collections.immutable.ImmutableList
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import playback.EditQueueState
import sh.calvin.reorderable.ReorderableLazyListState

class QueueListContent(
    val queue: PlayerTrackState?,
    val queueFronts: List<PlayerTrackQueueItem>,
    val episodeList: ImmutableList<PlayerTrackQueueItem>,
    val resetDialog: String?,
    val queueText: (PlayerAction) -> Unit,
    val isDeleting: Boolean,
    val isEditing: Boolean,
    val reorderableState: EditQueueState,
    val reorderableLazyListState: ReorderableLazyListState,
    val onSeeMoreClick: () -> Unit,
    val preqActive: MutableState<Boolean>,
    val headerLabel: String,
    val preqShowContent: String,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // populateQueue receives the values by position, so their order must match its parameters.
        // Swapping isDeleting and isEditing, which are both Boolean, would still compile but would
        // change the behavior.
        lazyListScope.populateQueue(
            queue,
            queueFronts,
            episodeList,
            resetDialog,
            queueText,
            isDeleting,
            isEditing,
            reorderableState,
            reorderableLazyListState,
            onSeeMoreClick,
            preqActive,
            headerLabel,
            preqShowContent,
            false,
        )
    }
}
