/*
 * Runs one diagnostics action on the manager, chosen by kind. Kinds 0 and 1 count a succeeded or
 * failed request on today's entry and reschedule the dump; kind 2, which the manager's timer
 * schedules, hands a kind 4 task to the keyed executor; kind 3 loads the cached counters and rolls
 * them over when the day changed; any other kind saves to cache. Kinds 0 and 1 do nothing until
 * diagnostics are enabled and a wrapper is loaded.
 */
package app.diagnostics3

import android.content.SharedPreferences
import app.diagnostics4.toNetworkDiagnostics
import app.logging.CoreLogger
import app.tasks.ManagerTask
import app.threading.TaskRunner
import network.diagnostics.NetworkDiagnostics
import network.diagnostics.NetworkDiagnosticsWrapper
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

class NetworkDiagnosticsTask(val manager: NetworkDiagnosticsManager, val kind: Int): Runnable {
  override fun run() {
    var networkDiagnosticsWrapper: NetworkDiagnosticsWrapper?
    val nowCalendar: Calendar

    when (kind) {
      0 -> with(manager) {
        if (configurationProvider.networkDiagnosticsEnabled2 &&
          this.networkDiagnosticsWrapper != null) {
          requestCount ++
          networkDiagnosticsWrapper = this.networkDiagnosticsWrapper!!
          // The wrapper is replaced by a copy rather than changed in place, with only today's
          // successCount raised by one; lastActiveDay carries over unchanged.
          this.networkDiagnosticsWrapper = networkDiagnosticsWrapper!!.copy(
              today = networkDiagnosticsWrapper!!.today.copy(
                  successCount = networkDiagnosticsWrapper!!.today.successCount + 1
              )
          )
          CoreLogger.logVerbose("BELMETOR-Core", "ND: Number of succeeded requests increased: ${this.networkDiagnosticsWrapper?.today}")
          rescheduleDump()
        }
      }
      1 -> with(manager) {
        if (configurationProvider.networkDiagnosticsEnabled2 &&
          this.networkDiagnosticsWrapper != null) {
          requestCount ++
          networkDiagnosticsWrapper = this.networkDiagnosticsWrapper!!
          this.networkDiagnosticsWrapper = networkDiagnosticsWrapper!!.copy(
              today = networkDiagnosticsWrapper!!.today.copy(
                  failCount = networkDiagnosticsWrapper!!.today.failCount + 1
              )
          )
          CoreLogger.logVerbose("BELMETOR-Core", "ND: Number of failed requests increased: ${this.networkDiagnosticsWrapper?.today}")
          rescheduleDump()
        }
      }
      2 -> with(manager) {
        // The save runs on the executor under the NetworkDiagnostics key instead of on the timer
        // thread.
        executor.executeKeyed("NetworkDiagnostics", NetworkDiagnosticsTask(this, 4))
      }
      3 -> with(manager) {
        if (configurationProvider.networkDiagnosticsEnabled2) {
          CoreLogger.logDebug("BELMETOR-Core", "Loading cached network diagnostics")
          val prefs = cachingManager.primary as SharedPreferences?
          val diagnosticsString = prefs?.getString("network_diagnostics_wrapper", "")
          // A missing key yields the empty default string, which JSONObject rejects with
          // JSONException, so a first run falls into the zeroed fallback.
          val nd = if (prefs != null && diagnosticsString != null) {
            try {
              val json = JSONObject(diagnosticsString)
              val today = json.getJSONObject("today").toString().toNetworkDiagnostics()
              val active = json.getJSONObject("last_active_day").toString().toNetworkDiagnostics()
              NetworkDiagnosticsWrapper(today, active)
            } catch (e: JSONException) {
              // Malformed or partial JSON, such as a missing today object, discards both days and
              // starts from zero.
              NetworkDiagnosticsWrapper(NetworkDiagnostics(), NetworkDiagnostics())
            }
          } else {
            NetworkDiagnosticsWrapper(NetworkDiagnostics(), NetworkDiagnostics())
          }

          this.networkDiagnosticsWrapper = nd

          // Runs after the loaded wrapper is stored and before the day rollover below adjusts it.
          TaskRunner.execute(ManagerTask(this, 2))

          networkDiagnosticsWrapper = this.networkDiagnosticsWrapper
          if (networkDiagnosticsWrapper != null) {
            val todayDate = networkDiagnosticsWrapper!!.today.date
            nowCalendar = Calendar.getInstance()
            // Truncating to midnight matches how NetworkDiagnostics stamps its date, so two stamps
            // from the same local day compare equal.
            nowCalendar.set(Calendar.HOUR_OF_DAY, 0)
            nowCalendar.set(Calendar.MINUTE, 0)
            nowCalendar.set(Calendar.SECOND, 0)
            nowCalendar.set(Calendar.MILLISECOND, 0)
            val nowDate = nowCalendar.time
            // A new day started: the stored "today" becomes the last active day
            if (todayDate != nowDate) {
              // Example: a cache stamped yesterday moves into lastActiveDay, today restarts with
              // zero counts and the current date, and the older lastActiveDay is dropped.
              networkDiagnosticsWrapper = NetworkDiagnosticsWrapper(
                  NetworkDiagnostics(), networkDiagnosticsWrapper!!.today)
              this.networkDiagnosticsWrapper = networkDiagnosticsWrapper
            }
          }
        }
      }
      else -> with(manager) {
        CoreLogger.logDebug("BELMETOR-Core", "Network diagnostics timed dumping to cache")
        CoreLogger.logVerbose("BELMETOR-Core", "ND: ${this.networkDiagnosticsWrapper}")
        saveToCache()
      }
    }
  }
}
