package app.insider.event

import app.player.ui.VideoPlayerUiState

/**
 * Accessor for the [VideoPlayerUiState.isFullscreen] property.
 */
private val IS_FULLSCREEN = VideoPlayerUiState::isFullscreen
