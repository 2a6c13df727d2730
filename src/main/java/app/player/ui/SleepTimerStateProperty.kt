package app.player.ui

/**
 * A property reference that reads sleepTimerState from whichever PlayerState it is given.
 */
val sleepTimerStateProperty = PlayerState::sleepTimerState
