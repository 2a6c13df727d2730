/*
 * An immutable snapshot the debug screen renders, holding the shortcut toggle, an optional
 * subscription type and the category tabs.
 */
package app.debug.screen

import app.mvi.UiState
import feed.FeedPlatform

data class DebugUiState(
    val isDebugShortcutEnabled: Boolean,
    val subscriptionType: FeedPlatform?,
    val tabs: List<DebugCategory>,
) : UiState
