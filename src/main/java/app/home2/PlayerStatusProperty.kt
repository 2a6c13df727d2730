/*
 * Reads PlayerState.playerStatus by reflection-style property access. INSTANCE is the one shared
 * reference, built with the getter's JVM signature.
 */
package app.home2

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not a PlayerState throws ClassCastException.
     */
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
