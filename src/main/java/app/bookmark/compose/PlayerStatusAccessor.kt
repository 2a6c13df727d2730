package app.bookmark.compose

import app.player.ui.PlayerUiState as PlayerState

// Property reference reading the player's status.
val playerStatusReference = PlayerState::playerStatus
