package app.player.queue

import app.player.state.CustomTrackSelectedUpdate
import app.player.state.PlayItemInQueue
import app.player.state.PlayerUpdate
import app.player.ui.QueueItem

class TrackSelectAction(
    val indexed: Boolean,
    val onAction: (PlayerUpdate) -> Unit,
    val queue: List<QueueItem>,
    val position: Int
) : (String) -> Unit {
    override fun invoke(trackId: String) {
        // Toggles the selection of the item at the position, otherwise plays the given track
        if (indexed) {
            // position must be a valid index into queue. The update carries the inverse of that
            // item's current flag.
            onAction(CustomTrackSelectedUpdate(!queue[position].isTrackSelected, position))
        } else {
            onAction(PlayItemInQueue(trackId, "custom"))
        }
    }
}
