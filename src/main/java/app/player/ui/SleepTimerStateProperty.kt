package app.player.ui

/**
 * A property reference that reads sleepTimerState from whichever PlayerUiState it is given.
 */
val sleepTimerStateProperty = PlayerUiState::sleepTimerState
