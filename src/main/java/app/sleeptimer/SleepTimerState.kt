/*
 * The sleep timer: its option (none, the end of the track, or a duration).
 */
package app.sleeptimer

data class SleepTimerState(val option: SleepTimerOption)

sealed interface SleepTimerOption
