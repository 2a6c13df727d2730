package app.bookmark.compose

import app.player.ui.PlayerUiState as PlayerState

// Property reference reading the player's track state.
val playerTrackStateReference = PlayerState::playerTrackState
