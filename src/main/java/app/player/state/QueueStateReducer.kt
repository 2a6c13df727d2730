package app.player.state

import playback.EditQueueState

internal object QueueStateReducer {
    fun updateQueues(state: PlayerUiState): PlayerUiState {
        val queues = state.playerQueues
        // Clears the selection on every custom queue item.
        val copies = queues.customQueue.map { it.copy(isSelected = false) }
        val queuesCopy = queues.withCustom(copies)
        val canEdit = state.editCustomQueueStates.canEdit
        // Both flags take the negated canEdit, so canEdit true gives (false, false).
        val editState = EditQueueState(!canEdit, !canEdit)
        return state.copy(
            playerQueues = queuesCopy,
            editCustomQueueStates = editState,
        )
    }
}
