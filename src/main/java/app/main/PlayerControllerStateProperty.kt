/*
 * Exposes PlayerState's playerControllerState getter as a reusable property reference.
 */
package app.main

import app.player.ui.PlayerUiState as PlayerState

internal val playerControllerStateProperty = PlayerState::playerControllerState
