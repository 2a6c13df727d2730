/*
 * Immutable sleep timer snapshot that defaults to the off option with zero seconds left.
 */
package playback

data class SleepTimerState(
    val activeOption: SleepTimerOption = OffSleepTimerOption,
    val remainingSeconds: Int = 0,
)
