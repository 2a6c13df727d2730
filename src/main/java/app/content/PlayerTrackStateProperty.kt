/*
 * Exposes playerTrackState as a reference readable from any PlayerUiState.
 */
package app.content

import app.player.ui.PlayerUiState

internal val playerTrackStateProperty = PlayerUiState::playerTrackState
