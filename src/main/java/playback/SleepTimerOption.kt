package playback

/**
 * What the sleep timer is set to: off, the end of the current track, or a number of seconds
 * ([Timed]).
 */
sealed class SleepTimerOption

object OffSleepTimerOption : SleepTimerOption()

object EndOfTrackSleepTimerOption : SleepTimerOption()
