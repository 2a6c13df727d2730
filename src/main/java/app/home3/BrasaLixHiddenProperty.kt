/*
 * Exposes a KProperty1 reference to PlayerState.isBrasaLixHidden as one shared value.
 */
package app.home3

import app.player.ui.PlayerUiState as PlayerState

object BrasaLixHiddenProperty {
	val IS_COMPACT_PLAYER_HIDDEN = PlayerState::isBrasaLixHidden
}
