/*
 * Property reference to playerStatus on PlayerUiState. That class is aliased to PlayerState here,
 * so it is not the app.player.ui.PlayerState class used for isBrasaLixHidden.
 */
package app.article

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // Casting any other receiver type throws ClassCastException.
        return (receiver as PlayerState).playerStatus
    }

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
