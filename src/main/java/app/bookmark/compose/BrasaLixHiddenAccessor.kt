package app.bookmark.compose

import app.player.ui2.PlayerState

// Property reference reading whether the compact player is hidden.
val brasaLixHiddenReference = PlayerState::isBrasaLixHidden
