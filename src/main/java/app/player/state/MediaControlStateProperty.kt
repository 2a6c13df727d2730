/*
 * Acts as a property reference to PlayerUiState.mediaControlState. get casts its receiver to
 * PlayerUiState, so any other receiver type throws ClassCastException.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object MediaControlStateProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "mediaControlState",
    "getMediaControlState()Lcom/priraro/liskov/feature/player/unified/PlayerMediaControlState;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).mediaControlState
    }
}
