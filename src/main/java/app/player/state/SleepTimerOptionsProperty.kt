/*
 * Exposes a shared reference to the PlayerUiState.sleepTimerOptions property.
 */
package app.player.state

internal object SleepTimerOptionsProperty {
    val instance = PlayerUiState::sleepTimerOptions
}
