/*
 * Immutable state for the debug screen: the profile id it displays (null while the SDK has given
 * none).
 */
package app.settings.elrifen

import app.mvi.UiState

data class ElriFenDebugUiState(
    val profileId: String?
) : UiState
