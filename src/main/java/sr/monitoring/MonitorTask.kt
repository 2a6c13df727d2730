/*
 * Runs one step on an SrMonitor, chosen by type: stop monitoring, cleanse stored data, or end the
 * session. Cleansing submits a kind 1 StoreMaintenanceCallable without waiting for it. Session end
 * touches the directory and the store only when the monitor is enabled.
 */
package sr.monitoring

import app.app.logging.SrLogger

internal class MonitorTask(private val srMonitor: SrMonitor, private val type: Int) : Runnable {
  override fun run() {
    when (type) {
      TASK_TYPE_STOP_MONITORING -> {
        SrLogger.debug("[Monitoring] SR got disabled", "BELMETOR-SR")
        // Clears the session id before stopMonitoring shuts the components down.
        srMonitor.id = null
        srMonitor.stopMonitoring()
      }
      TASK_TYPE_CLEANSE_MONITORING -> {
        SrLogger.debug("[Monitoring] Cleansing monitoring data", "BELMETOR-SR")
        val dataStore = srMonitor.dataStore
        dataStore.executor.submit(StoreMaintenanceCallable(dataStore, 1), "sr-monitoring-store-exec")
      }
      else -> {
        SrLogger.debug("[Monitoring] Session ended", "BELMETOR-SR")
        srMonitor.id = null
        // enabled is nullable, so a null value is treated like false.
        if (srMonitor.enabled == true) {
          val directoryFactory = srMonitor.directoryFactory
          // Resets the factory's b before reopening, and stores the result of b() as the
          // recording.
          directoryFactory.b = null
          srMonitor.recording = directoryFactory.b()
          val dataStore = srMonitor.dataStore
          dataStore.executor.post(
            "sr-monitoring-store-exec",
            com.google.firebase.messaging.r_2(dataStore, 21),
          )
          val loggingMonitor = srMonitor.loggingMonitor
          SrLogger.debug("[Monitoring] Shutting down logging controller", "BELMETOR-SR")
          // Only the logging controller is dropped here. The event bus subscription stays, unlike
          // in stopMonitoring.
          loggingMonitor.controller = null
        }
      }
    }
  }

  companion object {
    const val TASK_TYPE_STOP_MONITORING: Int = 0

    const val TASK_TYPE_CLEANSE_MONITORING: Int = 1

    const val TASK_TYPE_SESSION_ENDED: Int = 2
  }
}
