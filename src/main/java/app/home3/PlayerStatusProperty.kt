/*
 * Exposes a KProperty1 reference to PlayerState.playerStatus as one shared value.
 */
package app.home3

import app.player.ui2.PlayerState

object PlayerStatusProperty {
	val PLAYER_STATUS = PlayerState::playerStatus
}
