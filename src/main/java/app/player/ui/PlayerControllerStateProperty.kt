/*
 * Keeps a private, file-level reference to the playerControllerState property of PlayerUiState.
 */
package app.player.ui

private val playerControllerStateRef = PlayerUiState::playerControllerState
