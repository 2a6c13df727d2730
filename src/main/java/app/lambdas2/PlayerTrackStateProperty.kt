/*
 * Reads playerTrackState from a PlayerState receiver; other receivers throw ClassCastException.
 */
package app.lambdas2

import app.player.ui.PlayerUiState as PlayerState

object PlayerTrackStateProperty {
    fun get(receiver: Any?): Any? {
        return (receiver as PlayerState).playerTrackState
    }
}
