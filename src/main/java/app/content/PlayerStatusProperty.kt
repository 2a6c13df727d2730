package app.content

import app.player.ui.PlayerState

/**
 * Property reference, so callers can read playerStatus from any PlayerState.
 */
internal val playerStatusProperty = PlayerState::playerStatus
