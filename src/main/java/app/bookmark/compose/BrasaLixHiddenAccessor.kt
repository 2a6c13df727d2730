package app.bookmark.compose

import app.player.ui.PlayerUiState as PlayerState

// Property reference reading whether the compact player is hidden.
val brasaLixHiddenReference = PlayerState::isBrasaLixHidden
