/*
 * Builds a new UI state in which every custom queue item is copied with isTrackSelected false and
 * both EditQueueState flags are the inverse of isEditNowPlayingEnabled, so true gives (false,
 * false).
 */
package app.player.state

import playback.EditQueueState

internal object QueueStateReducer {
    fun updateQueues(state: PlayerUiState): PlayerUiState {
        val queues = state.playerQueues
        val copies = queues.custom.map { it.copy(isTrackSelected = false) }
        val queuesCopy = queues.withCustom(ArrayList(copies))
        val canEdit = state.editCustomQueueStates.isEditNowPlayingEnabled
        val editState = EditQueueState(!canEdit, !canEdit)
        return state.copy(
            playerQueues = queuesCopy,
            editCustomQueueStates = editState,
        )
    }
}
