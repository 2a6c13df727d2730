package app.player.ui

/**
 * Property reference to PlayerUiState.isSleepTimerEnabled, usable as a getter function.
 */
internal val sleepTimerEnabledRef = PlayerUiState::isSleepTimerEnabled
