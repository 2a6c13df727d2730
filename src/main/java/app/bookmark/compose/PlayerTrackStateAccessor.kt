package app.bookmark.compose

import app.player.ui2.PlayerState

// Property reference reading the player's track state.
val playerTrackStateReference = PlayerState::playerTrackState
