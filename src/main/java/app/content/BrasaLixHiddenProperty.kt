package app.content

import app.player.ui.PlayerUiState

/**
 * Property reference, so callers can read isBrasaLixHidden from any PlayerState.
 */
internal val brasaLixHiddenProperty = PlayerUiState::isBrasaLixHidden
