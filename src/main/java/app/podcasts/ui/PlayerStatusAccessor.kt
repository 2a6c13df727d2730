/*
 * Reads playerStatus from a receiver cast to PlayerState, throwing for other objects. The
 * companion holds one shared instance with the same owner, name, signature and flags as
 * PlayerStatusProperty.
 */
package app.podcasts.ui

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusAccessor(receiver: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(receiver, name, signature, flags) {

    override fun get(receiver: Any?) =
        (receiver as PlayerState).playerStatus

    companion object {
        val instance = PlayerStatusAccessor(
            PlayerState::class.java,
            "playerStatus",
            "getPlayerStatus()Lcom/priraro/liskov/feature/player/PlayerStatus;",
            0
        )
    }
}
