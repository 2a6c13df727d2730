package feature.podcasts.compose

import app.player.ui.PlayerState

/** Reference to [PlayerState.playerTrackState]. */
internal val PlayerTrackStateProperty = PlayerState::playerTrackState
