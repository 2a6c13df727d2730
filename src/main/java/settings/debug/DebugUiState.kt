package settings.debug

import app.mvi.UiState
import feed.FeedPlatform

/**
 * subscriptionType (the subscription debug screen's override, shown by its title) may be null,
 * and tabs accepts elements of any type.
 */
data class DebugUiState(
    val isDebugShortcutEnabled: Boolean,
    val subscriptionType: FeedPlatform?,
    val tabs: List<DebugCategory>,
) : UiState
