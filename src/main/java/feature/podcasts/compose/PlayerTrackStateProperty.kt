package feature.podcasts.compose

import app.player.ui.PlayerUiState as PlayerState

/** Reference to [PlayerState.playerTrackState]. */
internal val PlayerTrackStateProperty = PlayerState::playerTrackState
