/*
 * Exposes playerStatus as a reference readable from any PlayerUiState.
 */
package app.content

import app.player.ui.PlayerUiState

internal val playerStatusProperty = PlayerUiState::playerStatus
