/*
 * get casts its receiver to PlayerState and returns playerStatus, throwing for other objects. The
 * companion holds one shared instance made from the owner class, the property name, the getter's
 * JVM signature and zero flags.
 */
package app.podcasts.ui

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusProperty(receiver: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(receiver, name, signature, flags) {

    override fun get(receiver: Any?) =
        (receiver as PlayerState).playerStatus

    companion object {
        val instance = PlayerStatusProperty(
            PlayerState::class.java,
            "playerStatus",
            "getPlayerStatus()Lcom/priraro/liskov/feature/player/PlayerStatus;",
            0
        )
    }
}
