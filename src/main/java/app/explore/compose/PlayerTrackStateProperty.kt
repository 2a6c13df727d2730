/*
 * Supplies a property reference that reads playerTrackState from a PlayerState, with one shared
 * INSTANCE built from the owner class, the property name and its getter signature.
 */
package app.explore.compose

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerTrackStateProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The receiver is cast, so anything but a PlayerState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).playerTrackState
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerTrackStateProperty(
            PlayerState::class.java,
            "playerTrackState",
            "getPlayerTrackState()Lcom/priraro/liskov/feature/player/PlayerTrackState;",
            0
        )
    }
}
