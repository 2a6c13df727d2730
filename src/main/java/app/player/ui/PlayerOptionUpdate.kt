/*
 * A reducer that returns a copy of PlayerUiState whose sleepTimerState is rebuilt from the given
 * sleep timer option.
 */
package app.player.ui

import playback.SleepTimerOption
import playback.SleepTimerState
import playback.Timed as TimedSleepOption

class PlayerOptionUpdate(private val timedOption: SleepTimerOption, private val mode: Int) : (PlayerUiState) -> PlayerUiState {
    override fun invoke(it: PlayerUiState): PlayerUiState {
        return when (mode) {
            // Mode 1 requires a Timed option, whose durationSeconds seeds the state; any other
            // mode stores the option alone.
            1 -> it.copy(sleepTimerState = SleepTimerState(timedOption, (timedOption as TimedSleepOption).durationSeconds))
            else -> it.copy(sleepTimerState = SleepTimerState(timedOption))
        }
    }
}
