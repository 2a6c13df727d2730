/*
 * Reads playerControlEnabled from a PlayerState receiver; other receivers throw
 * ClassCastException.
 */
package app.lambdas2

import app.player.ui.PlayerUiState as PlayerState

object PlayerControlEnabledProperty {
    fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).playerControlEnabled
    }
}
