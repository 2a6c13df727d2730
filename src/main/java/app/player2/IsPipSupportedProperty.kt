/*
 * Exposes VideoPlayerUiState's isPipSupported as a reusable property reference.
 */
package app.player2

val IsPipSupportedProperty = VideoPlayerUiState::isPipSupported
