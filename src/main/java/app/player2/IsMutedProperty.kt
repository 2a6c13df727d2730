/*
 * Exposes VideoPlayerUiState's isMuted as a reusable property reference.
 */
package app.player2

val IsMutedProperty = VideoPlayerUiState::isMuted
