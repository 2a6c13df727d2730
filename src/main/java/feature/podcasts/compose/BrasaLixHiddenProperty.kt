package feature.podcasts.compose

import app.player.ui.PlayerState

/**
 * Reference to [PlayerState.isBrasaLixHidden].
 */
internal val BrasaLixHiddenProperty = PlayerState::isBrasaLixHidden
