package feature.podcasts.compose

import app.player.ui.PlayerUiState as PlayerState

/** Reference to [PlayerState.playerStatus]. */
internal val PlayerStatusProperty = PlayerState::playerStatus
