/*
 * Holds the in-memory request counters and decides when to write them to preferences. Each counted
 * request calls rescheduleDump, which either writes at once after five requests or restarts a
 * ten-second timer whose task saves later. saveToCache serializes both days to JSON and resets the
 * counter.
 */
package app.diagnostics3

import android.content.SharedPreferences
import app.core3.MediaCoordinator
import app.diagnostics.NetworkDiagnosticsSettings
import app.diagnostics4.toJsonMap
import app.executor2.KeyedExecutor
import app.logging.CoreLogger
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import network.diagnostics.NetworkDiagnosticsWrapper
import org.json.JSONObject

class NetworkDiagnosticsManager(
  val executor: KeyedExecutor, val configurationProvider: NetworkDiagnosticsSettings,
  val cachingManager: MediaCoordinator, val scheduledExecutor: ScheduledThreadPoolExecutor,
  val mainThreadExecutor: Executor
) {
  var networkDiagnosticsWrapper: NetworkDiagnosticsWrapper? = null
  /**
   * Only one timed dump is kept pending, since each reschedule cancels the previous one.
   */
  var scheduledDump: ScheduledFuture<*>? = null
  var requestCount = 0

  fun rescheduleDump() {
    // Cancelled without interrupting, so a dump already running finishes.
    scheduledDump?.cancel(false)
    scheduledDump = null
    // Example: the fifth counted request since the last save writes immediately; the first four
    // only push the timer back by ten seconds.
    if (requestCount >= 5) {
      CoreLogger.logDebug("BELMETOR-Core", "Request count threshold reached. Dumping network diagnostics to cache")
      CoreLogger.logVerbose("BELMETOR-Core", "ND: $networkDiagnosticsWrapper")
      saveToCache()
    } else {
      scheduledDump = scheduledExecutor.schedule(NetworkDiagnosticsTask(this, 2),
          10000, TimeUnit.MILLISECONDS)
    }
  }

  fun saveToCache() {
    // Nothing is written when no request was counted since the last save or when no wrapper is
    // loaded.
    if (requestCount > 0) {
      networkDiagnosticsWrapper?.let {
        (cachingManager.secondary as SharedPreferences.Editor?)?.putString(
            "network_diagnostics_wrapper",
            JSONObject(
                mapOf("today" to JSONObject(it.today.toJsonMap()),
                    "last_active_day" to JSONObject(it.lastActiveDay.toJsonMap()))
            ).toString())?.commit()
        // Resetting here restarts the five-request threshold.
        requestCount = 0
      }
    }
  }
}
