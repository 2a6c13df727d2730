/*
 * Reads playerTrackState from a PlayerState through get, which casts its receiver first and so
 * throws for any other object. The companion keeps one shared instance built from the owner class,
 * the property name, the getter's JVM signature and zero flags.
 */
package app.podcasts.ui

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerTrackStateProperty(
    receiver: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(receiver, name, signature, flags) {

    override fun get(receiver: Any?) =
        (receiver as PlayerState).playerTrackState

    companion object {
        val instance =
            PlayerTrackStateProperty(
                PlayerState::class.java,
                "playerTrackState",
                "getPlayerTrackState()Lcom/priraro/liskov/feature/player/PlayerTrackState;",
                0
            )
    }
}
