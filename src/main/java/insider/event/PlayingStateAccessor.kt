/*
 * Exposes VideoPlayerUiState's isPlaying as a reusable function value.
 */
package insider.event

import app.player2.VideoPlayerUiState

object PlayingStateAccessor {
  val isPlayingRef: (VideoPlayerUiState) -> Boolean = VideoPlayerUiState::isPlaying
}
