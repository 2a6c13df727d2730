/*
 * Clears the selection flag on every custom queue item and replaces the edit-queue state in one
 * copy.
 */
package app.player.ui

import playback.EditQueueState

internal object StateReducers {
    /**
     * Both new edit flags depend only on the old play-next flag; the old now-playing flag is never
     * read.
     */
    fun resetItems(state: PlayerState): PlayerState {
        return state.copy(
            playerQueues = state.playerQueues.updateCustomItems { items ->
                items.map { queueItem ->
                    queueItem.copy(isTrackSelected = false)
                }
            },
            // both flags take the inverted play-next flag
            editCustomQueueStates = EditQueueState(
                isEditNowPlayingEnabled = !state.editCustomQueueStates.isEditPlayNextEnabled,
                isEditPlayNextEnabled = !state.editCustomQueueStates.isEditPlayNextEnabled
            )
        )
    }
}
