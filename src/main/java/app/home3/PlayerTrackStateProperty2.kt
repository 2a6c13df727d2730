/*
 * Property reference that reads playerTrackState from a PlayerUiState, usable as a selector.
 */
package app.home3

import app.player.ui.PlayerUiState

internal val PlayerTrackStateProperty2 = PlayerUiState::playerTrackState
