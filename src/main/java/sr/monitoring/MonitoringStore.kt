/*
 * Holds the current monitoring directory together with the executor, throttle holder and directory
 * factory used to write to it. enqueueLog posts a kind 1 MonitoringRunnable that throttles logs
 * into delayed flushes.
 */
package sr.monitoring

import app.executor.TaskExecutor
import app.holder.MultiRoleHolder
import app.lifecycle.DispatchAdapter

class MonitoringStore
internal constructor(
  internal val executor: TaskExecutor,
  internal val throttler: MultiRoleHolder,
  internal val opsDirectoryFactory: com.android.billingclient.api.a_2,
) {
  // Writers check this for null and skip their store operation while no directory is open.
  internal var directory: MonitoringDirectory? = null
  internal val flushJob: DispatchAdapter = DispatchAdapter(this, 25)

  internal fun enqueueLog(log: MonitoringLog) {
    executor.post("sr-monitoring-store-exec", MonitoringRunnable(
        this,
        log,
        1,
      ))
  }
}
