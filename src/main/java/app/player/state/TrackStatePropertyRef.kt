/*
 * Property reference to PlayerUiState.trackState, with one shared instance in the companion; get
 * casts its receiver to PlayerUiState and returns trackState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

class TrackStatePropertyRef : PropertyReference1Impl(
    PlayerUiState::class.java,
    "trackState",
    "getTrackState()Lcom/example/app/feature/player/PlayerTrackState;",
    0,
) {
    companion object {
        val trackStateProperty: TrackStatePropertyRef = TrackStatePropertyRef()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).trackState
    }
}
