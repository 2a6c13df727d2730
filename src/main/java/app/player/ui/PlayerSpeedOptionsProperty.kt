package app.player.ui

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reading with a receiver that is not a PlayerUiState throws ClassCastException.
 */
object PlayerSpeedOptionsProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "playerSpeedOptions",
    "getPlayerSpeedOptions()Ljava/util/List;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PlayerUiState).playerSpeedOptions
}
