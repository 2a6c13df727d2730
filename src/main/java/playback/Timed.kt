/*
 * A sleep timer option that holds a duration in seconds and its display text.
 */
package playback

data class Timed(
    val durationSeconds: Int,
    val displayText: String,
) : SleepTimerOption()
