/*
 * Supplies a property reference that reads playerStatus from a PlayerState, with a single INSTANCE
 * that carries the owner class, name and getter signature.
 */
package app.explore.compose

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Anything other than a PlayerState receiver fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).playerStatus
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerStatusProperty(
            PlayerState::class.java,
            "playerStatus",
            "getPlayerStatus()Lcom/priraro/liskov/feature/player/PlayerStatus;",
            0
        )
    }
}
