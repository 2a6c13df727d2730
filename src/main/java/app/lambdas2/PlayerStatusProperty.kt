/*
 * Returns playerStatus of a PlayerState; other receivers throw ClassCastException.
 */
package app.lambdas2

import app.player.ui.PlayerUiState as PlayerState

object PlayerStatusProperty {
    fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).playerStatus
    }
}
