package settings.debug

import account.model.AppVariant
import app.mvi.UiState

/**
 * subscriptionType may be null, and tabs accepts elements of any type.
 */
data class DebugUiState(
    val isDebugShortcutEnabled: Boolean,
    val subscriptionType: AppVariant?,
    val tabs: List<Any>,
) : UiState
