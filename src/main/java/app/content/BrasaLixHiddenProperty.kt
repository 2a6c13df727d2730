package app.content

import app.player.ui.PlayerState

/**
 * Property reference, so callers can read isBrasaLixHidden from any PlayerState.
 */
internal val brasaLixHiddenProperty = PlayerState::isBrasaLixHidden
