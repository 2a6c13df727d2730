/*
 * Exposes a reusable reflective handle to the playing flag of the player's UI state.
 */
package app.video.ui

import kotlin.reflect.KProperty1

// Property reference to VerticalVideoPlayerUiState.isPlaying.
object IsPlayingProperty {
    val instance: KProperty1<VerticalVideoPlayerUiState, *> = VerticalVideoPlayerUiState::isPlaying
}
