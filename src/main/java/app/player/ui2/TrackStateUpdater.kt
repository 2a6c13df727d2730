/*
 * Acts as a PlayerState reducer that swaps in a fresh SleepTimerState chosen by kind, always
 * carrying the action as the end-of-track setting.
 */
package app.player.ui2

import app.player.Option
import app.player.SleepTimerOption
import app.player.SleepTimerState

internal class TrackStateUpdater(
    private val kind: Int,
    private val action: Option
) : Function1<PlayerState, PlayerState> {
    override operator fun invoke(it: PlayerState): PlayerState {
        return when (kind) {
            0 -> it.copy(sleepTimerState = SleepTimerState(endOfTrackSetting = action))
            // Only kind 1 sets a duration, and it needs the action to be a SleepTimerOption, or
            // the cast throws ClassCastException.
            1 -> it.copy(
                sleepTimerState = SleepTimerState(
                    timerDuration = (action as SleepTimerOption).value,
                    endOfTrackSetting = action
                )
            )

            else -> it.copy(sleepTimerState = SleepTimerState(endOfTrackSetting = action))
        }
    }

}
