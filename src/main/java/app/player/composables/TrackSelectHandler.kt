/*
 * Acts as a track-tap callback for one queue row. In editable mode it flips the selection of row
 * i. Otherwise it sends a FixedIdAction for the tapped id with the "custom" tag.
 */
package app.player.composables

import app.player.state.PlayerAction
import app.player.state.PlayerActionPlayMedia
import app.player.state.PlayerActionSelectQueueItem as PlayerQueueSelectAction
import app.player.ui.PlayerTrackQueueItem as ArticleDetailAdSlot

class TrackSelectHandler(
    val isEditable: Boolean,
    val queueItemAction: (PlayerAction) -> Unit,
    val queueItems: List<ArticleDetailAdSlot>,
    val i: Int,
) : (String) -> Unit {

    override fun invoke(trackId: String) {
        if (isEditable) {
            // The new selection is the negation of the row's lastActivityId flag. i must be a
            // valid index into queueItems, or the lookup throws.
            val trackAction: PlayerAction = PlayerQueueSelectAction(!queueItems[i].isTrackSelected, i)
            queueItemAction.invoke(trackAction)
        } else {
            queueItemAction.invoke(PlayerActionPlayMedia(trackId))
        }
    }
}
