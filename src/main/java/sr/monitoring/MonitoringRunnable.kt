/*
 * Runs one of three monitoring steps chosen by kind. Kind 0 hops to the store executor, kind 1
 * throttles a log into a delayed flush, and kind 2 writes the log's monitoring info into the
 * current directory. MonitoringStore.enqueueLog posts kind 1. The secondary constructor builds
 * kind 2, which kind 0 posts.
 */
package sr.monitoring

import app.apm.DispatchTask
import app.app.logging.SrLogger
import app.spans.SpanSelector
import app.store.StoreOperation
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class MonitoringRunnable
internal constructor(
  private val monitoringStore: MonitoringStore,
  private val log: MonitoringLog,
  private val kind: Int,
) : Runnable {
  // Swaps the argument order and fixes the kind at 2, the write step.
  internal constructor(log: MonitoringLog, monitoringStore: MonitoringStore) : this(monitoringStore, log, 2)

  override fun run() {
    when (kind) {
      0 -> {
        // Takes the store from flushJob's owner and posts a kind 2 write for this log on that
        // store's executor.
        val store = monitoringStore.flushJob.owner as MonitoringStore
        store.executor.post("sr-monitoring-store-exec", MonitoringRunnable(log, store))
      }
      1 -> {
        val throttler = monitoringStore.throttler
        val job = monitoringStore.flushJob
        @Suppress("UNCHECKED_CAST")
        (throttler.third as AtomicReference<Any?>).set(log)
        val pending = throttler.second as ScheduledFuture<*>?
        // Schedule a flush only if none is pending yet
        if (pending == null || pending.isDone) {
          val task = DispatchTask(2, throttler, job)
          throttler.second =
            (throttler.first as ScheduledExecutorService).schedule(task, 3000L, TimeUnit.MILLISECONDS)
        }
      }
      else -> {
        SrLogger.debug("[Monitoring] Flushing monitoring data to data store", "BELMETOR-SR")
        val monitoringInfoOperation =
          StoreOperation(
            MonitoringInfoMapper(),
            log,
          )
        val spanSelector =
          SpanSelector(
            log.sessionId,
          )
        val directory = monitoringStore.directory
        // With no open directory, nothing is written and this log's info is dropped.
        if (directory != null) {
          StoreOperation(
            monitoringInfoOperation,
            spanSelector,
          ).execute(directory)
        }
      }
    }
  }
}
