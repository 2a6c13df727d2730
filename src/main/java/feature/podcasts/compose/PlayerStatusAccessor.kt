/*
 * Provides a property reference that reads `playerStatus` from a `PlayerState`. `get` casts its
 * receiver, and the shared `INSTANCE` carries the JVM getter signature.
 */
package feature.podcasts.compose

import playerui.PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerStatusAccessor(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).playerStatus
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerStatusAccessor(
            PlayerState::class.java,
            "playerStatus",
            "getPlayerStatus()Lcom/priraro/liskov/feature/player/PlayerStatus;",
            0,
        )
    }
}
