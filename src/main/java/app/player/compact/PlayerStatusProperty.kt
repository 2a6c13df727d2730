/*
 * Holds a reusable reference to PlayerUiState's playerStatus property.
 */
package app.player.compact

import app.player.ui.PlayerUiState

object PlayerStatusProperty {
    val instance = PlayerUiState::playerStatus
}
