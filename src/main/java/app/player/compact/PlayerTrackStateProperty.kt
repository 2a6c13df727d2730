/*
 * Holds a reusable reference to PlayerUiState's playerTrackState property.
 */
package app.player.compact

import app.player.ui.PlayerUiState

object PlayerTrackStateProperty {
    val instance = PlayerUiState::playerTrackState
}
