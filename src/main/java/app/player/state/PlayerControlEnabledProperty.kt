/*
 * Property reference to PlayerUiState.playerControlEnabled with a boolean getter signature; get
 * casts its receiver, so a non-PlayerUiState receiver throws ClassCastException.
 */
package app.player.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object PlayerControlEnabledProperty : PropertyReference1Impl(
    PlayerUiState::class.java,
    "playerControlEnabled",
    "getPlayerControlEnabled()Z",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PlayerUiState).playerControlEnabled
    }
}
