/*
 * Holds a property reference that reads editCustomQueueStates from a PlayerState receiver.
 */
package app.player.ui2

import app.domain.entity.player.EditCustomQueueStates

private object EditCustomQueueStatesRef {
    val EDIT_CUSTOM_QUEUE_STATES: PlayerState.() -> EditCustomQueueStates = PlayerState::editCustomQueueStates
}
