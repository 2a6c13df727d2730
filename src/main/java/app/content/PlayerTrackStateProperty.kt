package app.content

import app.player.ui.PlayerState

/**
 * Property reference, so callers can read playerTrackState from any PlayerState.
 */
internal val playerTrackStateProperty = PlayerState::playerTrackState
