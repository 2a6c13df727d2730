/*
 * Immutable state for the debug screen: the profile id it displays.
 */
package app.settings.elrifen

import app.mvi.UiState

data class ElriFenDebugUiState(
    val profileId: String
) : UiState
