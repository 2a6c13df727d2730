/*
 * Property reference that reads playerStatus from a PlayerUiState, usable as a selector.
 */
package app.home3

import app.player.ui.PlayerUiState

internal val PlayerStatusProperty2 = PlayerUiState::playerStatus
