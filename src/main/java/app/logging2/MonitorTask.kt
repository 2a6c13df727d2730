/*
 * Runs one monitor state change chosen by kind: 0 disables recording and shuts the monitor down,
 * and 1 queues a store cleanse. Any other value ends the session, rebuilds the directory without a
 * session id, and detaches the logging controller.
 */
package app.logging2

import app.files.HubLog

class MonitorTask(private val monitor: NorlaVoMonitor, private val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> monitor.run {
                HubLog.info("[Monitoring] SR got disabled", "BELMETOR-SR")
                sessionId = null
                // Runs on the calling thread and blocks there until the store cleanup finishes.
                shutdown()
            }
            1 -> {
                HubLog.info("[Monitoring] Cleansing monitoring data", "BELMETOR-SR")
                val store = monitor.dataStore
                // Submitted without waiting on the returned future, unlike the blocking cleanup in
                // shutdown.
                store.executor.submitKeyed(
                    StoreCleanupCallable(store, 1), "sr-monitoring-store-exec"
                )
            }
            else -> monitor.run {
                HubLog.info("[Monitoring] Session ended", "BELMETOR-SR")
                sessionId = null
                // Both null and false count as disabled. The session id is still cleared, but the
                // directory and controller are left alone.
                if (enabled != true) return@run
                // Clearing the factory id before calling b() builds the directory without a
                // session.
                directoryFactory.a = null
                directory = directoryFactory.b()
                dataStore.executor.executeKeyed(
                    "sr-monitoring-store-exec",
                    com.appsflyer.api.a_2(dataStore, 25)
                )
                HubLog.info("[Monitoring] Shutting down logging controller", "BELMETOR-SR")
                loggingMonitor.session = null
            }
        }
    }
}
