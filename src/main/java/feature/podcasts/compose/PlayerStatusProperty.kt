package feature.podcasts.compose

import app.player.ui.PlayerState

/** Reference to [PlayerState.playerStatus]. */
internal val PlayerStatusProperty = PlayerState::playerStatus
