/*
 * Runs one data store step chosen by kind. Kind 0 calls flushJob at once, which queues a kind-2
 * task. Kind 1 throttles: logs within a 3-second window collapse into a single flush of the newest
 * one. Kind 2, the default of the secondary constructor, writes the log into the store's
 * directory.
 */
package app.logging2

import app.files.HubLog
import app.json.codec.SpanSelector
import app.logstore.FileOperation
import java.util.concurrent.TimeUnit

class StoreTask(
    private val store: DataStore,
    private val log: SessionAnalytics,
    private val kind: Int
) : Runnable {

    /**
     * Argument order is swapped from the primary constructor, and kind is fixed at 2, the direct
     * write.
     */
    constructor(log: SessionAnalytics, store: DataStore) : this(store, log, 2)

    override fun run() {
        when (kind) {
            0 -> store.flushJob(log)
            1 -> {
                val flushJob = store.flushJob
                val throttler = store.throttler
                // Replaces any earlier unflushed log, so only the newest reaches the flush.
                throttler.latest.set(log)
                // Only one delayed flush is pending at a time; later logs replace the latest value
                if (throttler.pending?.takeUnless { it.isDone } == null) {
                    // For example, logs at 0, 1 and 2 seconds produce one flush at 3 seconds
                    // carrying the 2-second log. A log at 3.5 seconds finds the earlier future
                    // done and schedules a new flush.
                    throttler.pending = throttler.scheduler.schedule(
                        Runnable { throttler.latest.getAndSet(null)?.let(flushJob) },
                        3000L,
                        TimeUnit.MILLISECONDS
                    )
                }
            }
            else -> {
                HubLog.info("[Monitoring] Flushing monitoring data to data store", "BELMETOR-SR")
                // Builds a write step that maps the log into file form.
                val operation = FileOperation(AnalyticsFileMapper(), log)
                val spanSelector = SpanSelector(log.sessionId)
                // Writes only the spans selected by this log's session id. Nothing is written
                // while the store has no directory.
                store.directory?.let { FileOperation(operation, spanSelector).operateOnSpan(it) }
            }
        }
    }
}
