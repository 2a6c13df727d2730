/*
 * Property reference that reads playbackCaption from a VideoPlayerUiState.
 */
package app.player2

import kotlin.reflect.KProperty1

val PlaybackCaptionProperty: KProperty1<VideoPlayerUiState, VideoPlaybackCaption> =
    VideoPlayerUiState::playbackCaption
