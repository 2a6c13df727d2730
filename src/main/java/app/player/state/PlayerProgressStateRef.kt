/*
 * A property reference to PlayerUiState.playerProgressState. get casts its receiver to PlayerUiState
 * and returns that property, and the shared INSTANCE carries the owner class, the name and the
 * getter signature.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal class PlayerProgressStateRef(owner: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as PlayerUiState).playerProgressState
    }

    companion object {
        val INSTANCE = PlayerProgressStateRef(PlayerUiState::class.java, "playerProgressState", "getPlayerProgressState()Lcom/priraro/liskov/player/PlaybackProgressState;", 0)
    }
}
