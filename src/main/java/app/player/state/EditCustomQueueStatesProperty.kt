/*
 * Property reference to PlayerUiState.editCustomQueueStates; the descriptor string names its JVM
 * getter, and get throws ClassCastException for a non-PlayerUiState receiver.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

object EditCustomQueueStatesProperty : PropertyReference1Impl(PlayerUiState::class.java, "editCustomQueueStates", "getEditCustomQueueStates()Lcom/example/app/domain/entity/player/EditCustomQueueStates;", 0)
{
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).editCustomQueueStates
    }
}
