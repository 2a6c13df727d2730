/*
 * Property reference to playerTrackState on PlayerUiState, aliased here as PlayerState. It reads
 * the property through the getter getPlayerTrackState.
 */
package app.article

import app.player.ui.PlayerUiState as PlayerState
import kotlin.jvm.internal.PropertyReference1Impl

class PlayerTrackStateProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // A receiver that is not a PlayerUiState throws ClassCastException here.
        return (receiver as PlayerState).playerTrackState
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerTrackStateProperty(
            PlayerState::class.java,
            "playerTrackState",
            "getPlayerTrackState()Lcom/priraro/liskov/feature/player/PlayerTrackState;",
            0,
        )
    }
}
