package app.bookmark.compose

import app.player.ui2.PlayerState

// Property reference reading the player's status.
val playerStatusReference = PlayerState::playerStatus
