package app.analytics.session

import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * Counts playback only while isPlaying == true.
 *
 * Synchronized on the session's lock.
 */
class PlaybackProgressListener(
  private val session: ExoAnalyticsSession,
  // Non-null when time is running
  internal var startedAtMs: Long?,
) : AnalyticsListener {
  internal var accumulatedMs: Long = 0L

  /**
   * A repeated true keeps the first start time. A false with no start is ignored.
   */
  override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
    synchronized(session.lock) {
      val started = startedAtMs
      if (isPlaying) {
        if (started == null) {
          startedAtMs = eventTime.realtimeMs
        }
      } else if (started != null) {
        val elapsed = eventTime.realtimeMs - started
        // A negative span adds nothing. Example: a start at 1000 and a pause at 4500 add 3500.
        accumulatedMs += if (elapsed >= 0L) elapsed else 0L
        startedAtMs = null
      }
    }
  }
}
