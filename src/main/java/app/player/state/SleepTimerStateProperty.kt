/*
 * Exposes a shared reference to the PlayerUiState.sleepTimerState property.
 */
package app.player.state

internal object SleepTimerStateProperty {
    val instance = PlayerUiState::sleepTimerState
}
