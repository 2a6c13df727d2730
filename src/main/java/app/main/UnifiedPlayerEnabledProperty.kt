/*
 * Exposes PlayerState's isUnifiedPlayerEnabled getter as a reusable property reference.
 */
package app.main

import app.player.ui.PlayerUiState as PlayerState

internal val unifiedPlayerEnabledProperty = PlayerState::isUnifiedPlayerEnabled
