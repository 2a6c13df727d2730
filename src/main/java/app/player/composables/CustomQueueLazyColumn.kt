/*
 * Bundles every argument for playerQueueItems into an object that is itself a function of
 * LazyListScope, so it can be passed wherever LazyColumn content is expected. Calling it forwards
 * the stored values to playerQueueItems, with the last argument fixed to false. All fields are
 * vals, so an instance keeps the values it was built with, and new queue state needs a new
 * instance.
 */
package app.player.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.compose.EditCustomQueueState
import app.player.continueplaying.ContinuePlayingHelper
import app.player.ui2.ArticleDetailAdSlotState
import app.player.ui2.PlayerTrackState
import sh.calvin.reorderable.ReorderableLazyListState

class CustomQueueLazyColumn(
    val trackState: PlayerTrackState,
    val customQueue: List<ArticleDetailAdSlotState>,
    val helper: ContinuePlayingHelper,
    val playerHomeQueueHeaderLabel: String,
    val headerContent: (PlayerAction) -> Unit,
    val isEditing: Boolean,
    val isReorderingLabel: Boolean,
    val editCustomQueueStates: EditCustomQueueState,
    val listState: ReorderableLazyListState,
    val onHapticFeedback: () -> Unit,
    val reorderOccurred: MutableState<Boolean>,
    val headerLabel: String,
    val queueHeaderLabel: String,
) : (LazyListScope) -> Unit {
    /**
     * The arguments are positional, so their order must match playerQueueItems' parameters
     * exactly. Swapping two values of the same type, such as the Booleans or the Strings, would
     * still compile but pass the wrong data.
     */
    override fun invoke(scope: LazyListScope) {
        scope.playerQueueItems(
            trackState,
            customQueue,
            helper,
            playerHomeQueueHeaderLabel,
            headerContent,
            isEditing,
            isReorderingLabel,
            editCustomQueueStates,
            listState,
            onHapticFeedback,
            reorderOccurred,
            headerLabel,
            queueHeaderLabel,
            false
        )
    }
}
