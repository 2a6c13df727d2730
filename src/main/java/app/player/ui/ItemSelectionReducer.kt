/*
 * Returns the player state with only the custom queue item at the given position taking the given
 * selection flag.
 */
package app.player.ui

internal class ItemSelectionReducer(
    private val viewModel: AudioPlayerViewModel,
    private val selected: Boolean,
    private val index: Int,
) : (PlayerState) -> PlayerState {

    override fun invoke(p1: PlayerState): PlayerState {
        var currentState = p1
        with(viewModel) {
            // Only the item whose position equals index changes; an out-of-range index matches
            // nothing and leaves every item as it was.
            currentState = p1.copy(
                playerQueues = p1.playerQueues.updateCustomItems { list: List<QueueItem> ->
                    list.mapIndexed { i: Int, item: QueueItem ->
                        if (i == index) item.copy(isTrackSelected = selected) else item
                    }
                }
            )
        }
        return currentState
    }
}
