/*
 * Provides a property reference that reads `playerTrackState` from a `PlayerState`. `get` casts
 * its receiver, and the single shared `INSTANCE` records the JVM getter signature.
 */
package feature.podcasts.compose

import playerui.PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerTrackStateAccessor(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).playerTrackState
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerTrackStateAccessor(
            PlayerState::class.java,
            "playerTrackState",
            "getPlayerTrackState()Lcom/priraro/liskov/feature/player/PlayerTrackState;",
            0,
        )
    }
}
