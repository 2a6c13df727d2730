/*
 * Keeps a private, file-level reference to the showListenedTicks property of PlayerUiState.
 */
package app.player.ui

private val showListenedTicksRef = PlayerUiState::showListenedTicks
