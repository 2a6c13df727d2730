/*
 * Holds a reusable reference to the isInPipMode flag of VideoPlayerUiState.
 */
package app.insider.event

import app.player2.VideoPlayerUiState
import kotlin.reflect.KProperty1

internal val isInPipModeProperty: KProperty1<VideoPlayerUiState, Boolean> = VideoPlayerUiState::isInPipMode
