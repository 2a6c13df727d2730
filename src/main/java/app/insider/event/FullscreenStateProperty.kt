package app.insider.event

import app.player2.VideoPlayerUiState

/**
 * Accessor for the [VideoPlayerUiState.fullscreenState] property.
 */
private val FULLSCREEN_STATE = VideoPlayerUiState::fullscreenState
