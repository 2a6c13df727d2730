/*
 * The get method casts its receiver to PlayerState and returns playerTrackState, throwing for
 * other objects. The companion exposes one shared instance, built exactly like the one in
 * PlayerTrackStateProperty.
 */
package app.podcasts.ui

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerTrackStateAccessor(receiver: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(receiver, name, signature, flags) {

    override fun get(receiver: Any?) =
        (receiver as PlayerState).playerTrackState

    companion object {
        val instance = PlayerTrackStateAccessor(
            PlayerState::class.java,
            "playerTrackState",
            "getPlayerTrackState()Lcom/priraro/liskov/feature/player/PlayerTrackState;",
            0
        )
    }
}
