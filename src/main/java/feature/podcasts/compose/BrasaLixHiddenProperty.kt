package feature.podcasts.compose

import app.player.ui.PlayerUiState as PlayerState

/**
 * Reference to [PlayerState.isBrasaLixHidden].
 */
internal val BrasaLixHiddenProperty = PlayerState::isBrasaLixHidden
