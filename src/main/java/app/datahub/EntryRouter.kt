package app.datahub

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Routing depends on writeCount, which the caller updates, so calls must be serialized with those
 * updates.
 */
class EntryRouter(
    maxPayloadBytes: Long,
    private val splitThreshold: Int,
    private val logger: logging2.Logger3,
    private val diagnostics: app.core3.ComponentHolder,
) {
    /** Bytes written to the live bucket, updated by `DataHub`. */
    val bytesWritten: AtomicLong = AtomicLong(0L)

    /** Counted writes to the live bucket, updated by `DataHub`. */
    val writeCount: AtomicInteger = AtomicInteger(0)

    /** Telemetry is opt-in and disabled by default. */
    @Volatile
    var telemetryEnabled: Boolean = false

    /** Computes a routing decision from the entry purposes, the write counter and the telemetry toggle.
     * @param entry the entry to route.
     * @return RoutingSingle, RoutingMulti, TelemetryDiscard, or DefaultLogger2 if the entry is not written
     * (unknown purpose bits, no purposes, or disabled telemetry). */
    fun route(entry: app.datahub.JsonEntry): routing.HeaderSplitter {
        val decision = app.datahub.DefaultLogger2
        val mask = entry.length
        val type = entry.type
        // Only bits 1 (persisted) and 2 (telemetry) are known.
        val unknownBits = mask and 3.inv()
        if (unknownBits != 0) {
            val hexStr = Integer.toHexString(mask)
            routing.HeaderSplitter.error(logger, "LCQ-Core", "hub", "Unknown purposes bits: 0x$hexStr, type=$type")
            app.airship2.AppUtils.logError(diagnostics, IllegalArgumentException("unknown purposes bits: 0x$hexStr"), "hub", "unknown-purposes-bits", 1)
            return decision
        }
        val persisted = (mask and 1) != 0
        val telemetry = (mask and 2) != 0
        // With telemetry disabled, the telemetry bit is ignored for persisted entries.
        val telemetryAllowed = telemetry && telemetryEnabled
        return when {
            persisted && telemetryAllowed ->
                if (writeCount.get() < splitThreshold) {
                    RoutingMulti(
                        listOf(
                            app.datahub.WriteKey(2, 1),
                            app.datahub.WriteKey(1, 2),
                        ),
                    )
                } else {
                    // Past the threshold only the persisted write remains, the same as a
                    // persisted-only entry.
                    RoutingSingle(app.datahub.WriteKey(2, 1))
                }
            persisted -> RoutingSingle(app.datahub.WriteKey(2, 1))
            telemetryAllowed -> {
                if (writeCount.get() < splitThreshold) {
                    RoutingSingle(app.datahub.WriteKey(1, 2))
                } else {
                    // Pure telemetry past the threshold becomes a discard, which the hub records
                    // as a diagnostic.
                    TelemetryDiscard(mapOf("entry_type" to entry.type))
                }
            }
            telemetry -> {
                routing.HeaderSplitter.debug(logger, "LCQ-Core", "hub", "Telemetry disabled — dropping pure-telemetry entry type=${entry.type}")
                decision
            }
            else -> {
                routing.HeaderSplitter.warn(
                    logger,
                    "LCQ-Core",
                    "hub",
                    "Entry has no purposes set: type=${entry.type}, purposes=$mask",
                )
                decision
            }
        }
    }
}
