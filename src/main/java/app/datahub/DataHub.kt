/*
 * Accepts entries from any thread, caps how many submit tasks are counted against `capacity`, and
 * passes each entry to the dispatcher. On the dispatcher each entry is validated, routed by the
 * router under `lock`, and written to the live and/or tombstone bucket as one shared record. After
 * a live write succeeds, the hub updates the router's counters, which later routing decisions then
 * read. Failures at every stage are logged and sent to `diagnostics` rather than thrown, so one
 * bad entry does not stop later ones. Both entry points return at once when `closed` is true.
 */
package app.datahub

import app.diagnostics.AnrStore
import app.dispatch12.MultiHandler
import app.belmetor.internal.TaggedHandler
import app.lane.Dispatcher
import app.logging.Logger2
import app.session.SessionManager2
import app.session.callbacks.PooledRunnable
import app.support.SignalUtils
import app.support5.MultiPurposeAdapter
import app.instabug.util.CoreUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The central data-hub for the data pipeline.
 *
 * Entries passed to [submit] are handled on the [dispatcher]:
 *  - [DecisionRouter] owns the routing policy (purposes -> BucketWrite).
 *  - This hub writes each routed entry to the live or tombstone bucket and
 *    reports failures through the [diagnostics] handler.
 */
internal class DataHub(
    private val capacity: Int,
    private val dispatcher: Dispatcher,
    private val router: DecisionRouter,
    private val liveBucket: CaptionIconButtonPreviews,
    private val tombstoneBucket: FeaturedPodcast,
    private val logger: Logger2,
    private val diagnostics: MultiHandler,
    private val entryDecorator: TaggedHandler,
) {
    /**
     * Read at the start of both submit and handleEntry, so an entry that was already dispatched
     * when the flag turned true is still dropped when its task runs.
     */
    private val closed = AtomicBoolean(false)

    // ── Submit backpressure gauge ─────────────────────────────────────────
    // Incremented per submitted entry so that enqueue rates exceeding the
    // drain throughput can be detected. When this exceeds `capacity` the
    // newest entry is dropped and a diagnostic is emitted.
    private val pendingSubmits = AtomicInteger(0)

    // Guards routing and the resulting bucket writes in [handleEntry].
    private val lock = Any()

    init {
        CoreUtils.logDebug(logger, "LCQ-Core", "hub", "DataHub initialized (submit queue capacity = $capacity)")
    }

    // ── Entry point ───────────────────────────────────────────────────────

    /**
     * Submit a [DataEntry] for routing. Returns immediately; the entry is
     * handled on the [dispatcher].
     *
     * If the hub is closed the entry is silently dropped. If the submit queue
     * is full, or the dispatcher rejects the submission, the entry is dropped
     * and a diagnostic is emitted.
     */
    fun submit(entry: DataEntry) {
        // A closed hub returns before touching the gauge, so dropped entries leave no count
        // behind.
        if (closed.get()) return
        val current = pendingSubmits.incrementAndGet()
        // Example: with capacity 100 and the gauge at 100, incrementAndGet returns 101, and 101 >
        // 100 drops the entry. A capacity of 0 drops every entry.
        if (current > capacity) {
            // Too many queued submit tasks: undo the increment and drop the entry.
            pendingSubmits.decrementAndGet()
            CoreUtils.logTagged(
                logger,
                "LCQ-Core",
                "hub",
                "Submit queue overflow (depth=$current > capacity=$capacity) — dropping newest"
            )
            diagnostics.validateKey("submit_queue_overflow")
            // The decrement above puts the gauge back where it was before this call, so a rejected
            // entry never takes up a slot.
            return
        }
        try {
            // Only a throwing dispatch undoes the increment here. A successful dispatch leaves
            // this entry counted in the gauge.
            dispatcher.dispatch(PooledRunnable(22, this, entry))
        } catch (e: Exception) {
            // Dispatcher rejected the task.
            // Decrement immediately so the gauge doesn't passively overcount.
            pendingSubmits.decrementAndGet()
            CoreUtils.logError(logger, "LCQ-Core", "hub", "Dispatcher rejected submission", e)
            AnrStore.record(diagnostics, e, "hub", "submit-dispatch-failed", 0)
        }
    }

    // ── Internal processing (runs on submission lane) ─────────────────────

    /**
     * Top-level routing for a single entry on the submission lane.
     *
     * Wrapped in a blanket `catch (Throwable)` so a crash in
     * [DataEntry.validate] or anything else doesn't kill the task silently —
     * the crash is surfaced via [AnrStore.record] on the
     * [diagnostics] handler and the hub keeps processing subsequent entries.
     */
    fun handleEntry(entry: DataEntry) {
        pendingSubmits.decrementAndGet()
        if (closed.get()) return
        try {
            // Validation runs outside the lock, so an invalid entry never reaches the router or a
            // bucket and goes straight to the catch below.
            entry.validate()

            // Routing and the bucket writes for one entry run under [lock].
            synchronized(lock) {
                // The router reads `eventCount`, and writeToBucket raises it for live writes.
                // Holding the lock over both steps means entries handled by this hub cannot both
                // pass the same last-slot check before either write is counted.
                val decision = router.decide(entry)
                CoreUtils.logWarn(logger, "hub", "Routing entry type=${entry.type} purposes=${entry.purposes()} → decision=${decision::class.simpleName}")
                applyDecision(entry, decision)
            }
        } catch (e: Throwable) {
            // Catching Throwable means Errors are also recorded and then swallowed here instead of
            // ending the task.
            CoreUtils.logError(logger, "LCQ-Core", "hub", "Unexpected exception in handleEntry", e)
            AnrStore.record(diagnostics, e, "hub", "handle-entry-failed", 1)
        }
    }

    /**
     * Fan the decision out to the appropriate bucket(s). [DecisionRouter]
     * constructs [SplitDecision] with exactly 2 writes; [SingleDecision]
     * carries a single write.
     */
    private fun applyDecision(entry: DataEntry, decision: SignalUtils) {
        // The cast runs for every decision, including drops and discards. If it fails, the
        // resulting exception is caught and recorded by handleEntry.
        val sessionManager = entryDecorator.target as SessionManager2

        // This `when` is a statement, so any decision type not listed here is ignored without a
        // write.
        when (decision) {
            DropDecision -> {
                // Dropped entries need no bucket write.
            }

            is DiscardWithDiagnostics -> {
                // Quota exhausted for live storage — emit a diagnostic for internal
                // monitoring rather than failing silently.
                diagnostics.validateKey("telemetry_quota_exhausted")
            }

            is SingleDecision -> {
                // Build the metadata envelope once and reuse it across any fan-out writes so every
                // bucket observes the same record.
                val record =
                    MultiPurposeAdapter(
                        envelope = entry,
                        envelopeV2 = sessionManager.contextHolder.current(),
                    )
                writeToBucket(record, decision.write)
            }

            is SplitDecision -> {
                // Both split writes get the same record, so both buckets see the single context
                // snapshot taken here.
                val record =
                    MultiPurposeAdapter(
                        envelope = entry,
                        envelopeV2 = sessionManager.contextHolder.current(),
                    )
                // Writes run in list order, which the router sets as tombstone then live. A
                // failure in one write is caught inside writeToBucket, so the next write still
                // runs.
                for (write in decision.writes) {
                    writeToBucket(record, write)
                }
            }
        }
    }

    // ── Bucket write ──────────────────────────────────────────────────────

    private fun writeToBucket(
        entry: MultiPurposeAdapter,
        write: BucketWrite,
    ) {
        // A null result means there is no target bucket. The early return below then skips both
        // the write and the counter updates.
        val bucket: Bucket? =
            when (write.bucket) {
                LogicalBucket.LIVE -> liveBucket
                LogicalBucket.TOMBSTONE -> tombstoneBucket
                else -> {
                    CoreUtils.logVerbose(logger, "LCQ-Core", "hub", "Unknown LogicalBucket value: ${write.bucket}")
                    AnrStore.record(
                        diagnostics,
                        IllegalStateException("unknown_logical_bucket=${write.bucket}"),
                        "hub",
                        "unknown-logical-bucket",
                        1,
                    )
                    null
                }
            }
        if (bucket == null) return
        // Wrap bucket writes so that any exception becomes a visible
        // diagnostic + continued operation for other buckets instead of escaping upward.
        try {
            // The counters are touched only after write returns. If write throws, control jumps to
            // the catch and the counters stay unchanged.
            val written = bucket.write(entry, write.flags)
            // Tombstone writes never change the router's counters. Only live writes are counted.
            when (write.bucket) {
                LogicalBucket.LIVE -> {
                    // NOTE: We update counters only on successful writes.
                    if ((write.flags and 1) != 0) {
                        // Bit 0x1 adds the byte count returned by the bucket, and bit 0x2 adds one
                        // event. Example: flags=2 (the value the router gives live writes) raises
                        // eventCount by 1 and leaves bytesWritten unchanged.
                        router.bytesWritten.addAndGet(written)
                    }
                    if ((write.flags and 2) != 0) {
                        router.eventCount.incrementAndGet()
                    }
                }
            }
        } catch (e: Exception) {
            CoreUtils.logError(logger, "LCQ-Core", "hub", "bucket.write failed (bucket=${write.bucket}, flags=${write.flags}, type=${entry.envelope.type})", e)
            AnrStore.record(diagnostics, e, "hub", "bucket-write-failed", 0)
        }
    }

    /**
     * Purges [bucket] and logs every partition key whose purge reported failure.
     */
    fun purgeBucket(
        bucket: Bucket,
        bucketName: String,
    ) {
        try {
            // Every key returned by partitionKeys is logged as a failure. An exception from
            // partitionKeys or from logging is caught and recorded under "purge-failed".
            for (key in bucket.partitionKeys()) {
                CoreUtils.logTagged(
                    logger,
                    "LCQ-Core",
                    "hub",
                    "$bucketName bucket purge: $key reported failure (will retry on next purge)",
                )
            }
        } catch (e: Exception) {
            CoreUtils.logError(logger, "LCQ-Core", "hub", "bucket.purge() threw for $bucketName", e)
            AnrStore.record(diagnostics, e, "hub", "purge-failed", 0)
        }
    }

    /**
     * Logs and reports a diagnostic for every key whose purge reported failure.
     */
    fun reportPurgeFailures(keys: Set<PartitionKey>) {
        // Each key produces its own diagnostic, and an empty set does nothing.
        for (key in keys) {
            CoreUtils.logVerbose(logger, "LCQ-Core", "hub", "purge reported failure for $key — primitive will retry on next purge")
            AnrStore.record(
                diagnostics,
                IllegalStateException("drain_clear_failed: $key"),
                "hub",
                "drain-clear-failed",
                0,
            )
        }
    }
}
