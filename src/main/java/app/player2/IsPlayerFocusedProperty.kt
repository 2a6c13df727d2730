/*
 * Exposes VideoPlayerUiState's isPlayerFocused as a reusable property reference.
 */
package app.player2

val IsPlayerFocusedProperty = VideoPlayerUiState::isPlayerFocused
