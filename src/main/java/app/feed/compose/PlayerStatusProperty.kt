/*
 * Gives a reflective property reference to PlayerState.playerStatus. get casts its receiver to
 * PlayerState and reads the property, so any other receiver throws ClassCastException. INSTANCE is
 * the shared reference, built with PlayerState as owner and the getter's JVM signature.
 */
package app.feed.compose

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as PlayerState).playerStatus

    companion object {
        @JvmField
        val INSTANCE = PlayerStatusProperty(
            PlayerState::class.java,
            "playerStatus",
            "getPlayerStatus()Lcom/priraro/liskov/feature/player/PlayerStatus;",
            0,
        )
    }
}
