/*
 * Default clock for play-time sessions: milliseconds since boot, counting deep sleep.
 */
package app.analytics.session

import android.os.SystemClock

internal object ElapsedRealtimeClock {
  val elapsedRealtimeClock: () -> Long = SystemClock::elapsedRealtime
}
