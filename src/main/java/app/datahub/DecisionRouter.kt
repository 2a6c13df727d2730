/*
 * Turns an entry's purposes bitmask into a routing decision: unknown bits drop the entry, bit 0x1
 * sends it to the tombstone bucket, and bit 0x2 sends it to the live bucket. Live routing also
 * needs `telemetryEnabled` and `eventCount` below `maxInFlight`. The router only reads its
 * counters; the hub raises them after live writes succeed.
 */
package app.datahub

import app.diagnostics.AnrStore
import app.dispatch12.MultiHandler
import app.logging.Logger2
import app.support.SignalUtils
import app.instabug.util.CoreUtils
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Single-responsibility collaborator that encodes the routing policy for
 * incoming [DataEntry]s. Given an entry's `purposes()` bitmask, [decide]
 * returns a routing decision that [DataHub] fans out to the appropriate
 * buckets.
 *
 * Also owns the rolling counters ([bytesWritten], [eventCount]) that track
 * the state of the live bucket — these are updated by [DataHub] via
 * [AtomicLong]/[AtomicInteger] for thread safety.
 */
internal class DecisionRouter(
    initialBytes: Long,
    private val maxInFlight: Int,
    private val logger: Logger2,
    private val diagnostics: MultiHandler,
) {
    /**
     * In-memory byte/count accumulators for the live-events bucket. Both start
     * at zero; `initialBytes` is not used to seed them.
     */
    val bytesWritten = AtomicLong(0L)
    /**
     * Compared with `maxInFlight` in decide; the check reads the value and does not reserve a
     * slot.
     */
    val eventCount = AtomicInteger(0)

    /**
     * Volatile, so a change made on another thread is seen by the next decide call. Its default of
     * false drops telemetry-only entries until it is enabled.
     */
    @Volatile
    var telemetryEnabled: Boolean = false

    fun decide(entry: DataEntry): SignalUtils {
        val p = entry.purposes()
        val type = entry.type
        // Bit 0x1 means durable and bit 0x2 means telemetry. Example: p=5 gives 5 and ~3 = 4,
        // which is non-zero, so the entry is dropped.
        val knownBits = 3
        when {
            (p and knownBits.inv()) != 0 -> {
                CoreUtils.logVerbose(logger, "LCQ-Core", "hub", "Unknown purposes bits: 0x${Integer.toHexString(p)}, type=$type")
                AnrStore.record(
                    diagnostics,
                    IllegalArgumentException("unknown purposes bits: 0x${Integer.toHexString(p)}"),
                    "hub",
                    "unknown-purposes-bits",
                    1,
                )
                return DropDecision
            }

            else -> {
                val durable = (p and 1) != 0
                val telemetryRequested = (p and 2) != 0
                // When telemetry is requested but disabled, a durable entry still goes to the
                // tombstone bucket through the `durable` branch.
                val telemetry = telemetryRequested && telemetryEnabled

                return when {
                    durable && telemetry -> {
                        // Mixed entry: both fit → split.
                        when {
                            // Example: with maxInFlight 10, an eventCount of 9 splits the entry,
                            // and an eventCount of 10 sends it to the tombstone bucket only.
                            eventCount.get() < maxInFlight -> {
                                SplitDecision(
                                    listOf(
                                        BucketWrite(LogicalBucket.TOMBSTONE, 1),
                                        BucketWrite(LogicalBucket.LIVE, 2),
                                    ),
                                )
                            }
                            // Sub-case (b): durable only (telemetry capacity exhausted).
                            else -> {
                                SingleDecision(
                                    BucketWrite(LogicalBucket.TOMBSTONE, 1),
                                )
                            }
                        }
                    }
                    durable -> {
                        SingleDecision(BucketWrite(LogicalBucket.TOMBSTONE, 1))
                    }

                    // When telemetry is requested but the live bucket is full, a non-durable entry
                    // is discarded with a diagnostic instead of being dropped silently.
                    telemetry -> {
                        when {
                            // Sub-case (c): pure telemetry with capacity.
                            eventCount.get() < maxInFlight -> {
                                SingleDecision(BucketWrite(LogicalBucket.LIVE, 2))
                            }
                            // Sub-case (d): no routing destination.
                            else -> {
                                DiscardWithDiagnostics(attributes = mapOf("entry_type" to entry.type))
                            }
                        }
                    }
                    // Reached only when the 0x2 bit is set, telemetry is disabled, and the entry
                    // is not durable.
                    telemetryRequested -> {
                        // Telemetry requested but disabled: drop the entry.
                        CoreUtils.logInfo(logger, "LCQ-Core", "hub", "Telemetry disabled — dropping pure-telemetry entry type=${entry.type}")
                        DropDecision
                    }
                    else -> {
                        // Sanity check: purposes() is required to be non-empty.
                        CoreUtils.logTagged(logger, "LCQ-Core", "hub", "Entry has no purposes set: type=${entry.type}, purposes=${entry.purposes()}")
                        // Reached only when p == 0.
                        DropDecision
                    }
                }
            }
        }
    }
}
