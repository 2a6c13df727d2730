package app.player.ui

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reading with a receiver that is not a PlayerUiState throws ClassCastException.
 */
object PlayerProgressStateProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "playerProgressState",
    "getPlayerProgressState()Lcom/priraro/liskov/player/PlaybackProgressState;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PlayerUiState).playerProgressState
}
