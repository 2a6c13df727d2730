package app.player.ui

/**
 * A property reference that reads sleepTimerOptions from whichever PlayerUiState it is given.
 */
val sleepTimerOptionsProperty = PlayerUiState::sleepTimerOptions
