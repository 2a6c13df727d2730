/*
 * Holds a reflective reference to the share-enabled flag, readable from any
 * VerticalVideoPlayerUiState.
 */
package app.video.ui

import kotlin.reflect.KProperty1

// Property reference to VerticalVideoPlayerUiState.isShareEnabled.
object IsShareEnabledProperty {
    val instance: KProperty1<VerticalVideoPlayerUiState, *> = VerticalVideoPlayerUiState::isShareEnabled
}
