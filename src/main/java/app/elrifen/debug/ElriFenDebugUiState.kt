/*
 * Holds the one value the debug screen shows: the profile id text.
 */
package app.elrifen.debug

import app.mvi.UiState

public data class ElriFenDebugUiState(public val profileId: String) : UiState
