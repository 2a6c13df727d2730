package app.insider.event

import app.player2.VideoPlayerUiState

/**
 * Accessor for the [VideoPlayerUiState.isFullscreen] property.
 */
private val IS_FULLSCREEN = VideoPlayerUiState::isFullscreen
