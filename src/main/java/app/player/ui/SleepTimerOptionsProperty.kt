package app.player.ui

/**
 * A property reference that reads sleepTimerOptions from whichever PlayerState it is given.
 */
val sleepTimerOptionsProperty = PlayerState::sleepTimerOptions
