/*
 * Exposes VideoPlayerUiState's activeVideoTrack as a reusable property reference.
 */
package app.player2

val ActiveVideoTrackProperty = VideoPlayerUiState::activeVideoTrack
