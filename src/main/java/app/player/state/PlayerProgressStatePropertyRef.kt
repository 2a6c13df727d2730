/*
 * Property reference to PlayerUiState.playerProgressState, with one shared instance in the
 * companion; get casts its receiver to PlayerUiState.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

class PlayerProgressStatePropertyRef : PropertyReference1Impl(
    PlayerUiState::class.java,
    "playerProgressState",
    "getPlayerProgressState()Lcom/example/app/player/PlaybackProgressState;",
    0,
) {
    companion object {
        val playerProgressStateProperty: PlayerProgressStatePropertyRef = PlayerProgressStatePropertyRef()
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).playerProgressState
    }
}
