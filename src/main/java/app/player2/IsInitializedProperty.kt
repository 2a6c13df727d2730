/*
 * Exposes VideoPlayerUiState's isInitialized as a reusable property reference.
 */
package app.player2

val IsInitializedProperty = VideoPlayerUiState::isInitialized
