/*
 * Holds a property reference to the UI state's share-enabled flag, usable as a getter.
 */
package app.video

internal val ShareEnabledProperty = VideoPlayerUiState::isShareEnabled
