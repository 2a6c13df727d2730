/*
 * A property reference to PlayerState.playerProgressState. get casts its receiver to PlayerState
 * and returns that property, and the shared INSTANCE carries the owner class, the name and the
 * getter signature.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal class PlayerProgressStateRef(owner: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as PlayerState).playerProgressState
    }

    companion object {
        val INSTANCE = PlayerProgressStateRef(PlayerState::class.java, "playerProgressState", "getPlayerProgressState()Lcom/priraro/liskov/player/PlaybackProgressState;", 0)
    }
}
