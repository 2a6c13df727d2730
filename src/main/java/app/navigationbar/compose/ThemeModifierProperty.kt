package app.navigationbar.compose

import app.player.ui.PlayerUiState

/** [PlayerUiState.themeModifier] 프로퍼티 참조입니다. */
internal val ThemeModifierProperty = PlayerUiState::themeModifier
