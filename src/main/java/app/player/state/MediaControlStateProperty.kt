/*
 * Acts as a property reference to PlayerState.mediaControlState. get casts its receiver to
 * PlayerState, so any other receiver type throws ClassCastException.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object MediaControlStateProperty : PropertyReference1Impl(
    PlayerState::class.java,
    "mediaControlState",
    "getMediaControlState()Lcom/priraro/liskov/feature/player/unified/PlayerMediaControlState;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).mediaControlState
    }
}
