/*
 * Builds terminal and early ANR incidents from earlier process exits during postmortem detection.
 * detect first refreshes configurator from the last seen config and stops if its gate is off, then
 * requires a process ledger. It then keeps only the extractor's ANR records that have a positive
 * pid and are newer than the ledger timestamp, sorts them, and splits them by the ledger pid.
 * toIncident turns each chosen record into a CrashAnrIncident.
 */
package app.anr

import app.config3.SortComparator
import app.core.ServiceHolder
import app.di4.ComposeErrorFactory
import app.dispatch11.FeatureCoordinator
import app.exit.DetectionResult
import app.exit.Detector
import app.exit.ProcessExitRecord
import app.io.PostmortemInput
import app.instabug.util.CoreUtils
import fenralia.ComposeHelpers
import logging.ExecutionContext
import java.util.Locale

/**
 * Reads the previous process's exit reasons via [extractor] and turns them
 * into `CRASH-ANR` incidents.
 *
 * Two tiers:
 *  - the incident matching the recorded process ledger's pid, marked
 *    [CrashAnrIncident.isEarlyAnr] `false`.
 *  - any *other* ANR exit reason seen after the ledger's timestamp, also
 *    emitted (sorted), marked `isEarlyAnr = true`.
 */
class CrashAnrDetector(
    @JvmField val extractor: FeatureCoordinator,
    @JvmField val logger: ExecutionContext,
) : Detector {

    @JvmField
    val configurator: ServiceHolder = ServiceHolder(0.toByte(), 5).apply {
        // These defaults apply until detect calls update, and the gate starts enabled.
        settings = FeaturedPodcast.DEFAULT
        state = AuthTokenExchangeEntryPoint(true)
    }

    override fun detect(input: PostmortemInput): DetectionResult {
        configurator.update(input.lastSeenConfig)
        // The gate is read after update, so the latest config decides whether anything is
        // reported.
        if (!(configurator.state as AuthTokenExchangeEntryPoint).enabled) {
            CoreUtils.logInfo(logger, "LCQ-CR", "crashes", "Terminal ANR subtype gate disabled")
            return DetectionResult(terminal = null, earlyAnrs = emptyList())
        }

        val ledger = input.processLedger
            ?: return DetectionResult(terminal = null, earlyAnrs = emptyList())

        // Although the ledger timestamp is also passed to getExitReasons, the records are filtered
        // again with a strict greater-than, so a record stamped exactly at sinceTimestamp is
        // dropped.
        val candidates = extractor
            .getExitReasons(ledger.sinceTimestamp)
            .filter { it.reason == android.app.ApplicationExitInfo.REASON_ANR }
            .filter { it.pid > 0 }
            .filter { it.timestampMillis > ledger.sinceTimestamp }
            .sortedWith(SortComparator(20))

        // If several candidates share the ledger pid, only the first in sorted order becomes
        // terminal. filterNot compares by identity, so the others become early ANRs.
        val ownRecord = candidates.firstOrNull { it.pid == ledger.pid }
        val terminal = ownRecord?.toIncident(isEarlyAnr = false)
        val earlyAnrs = candidates
            .filterNot { it === ownRecord }
            .map { it.toIncident(isEarlyAnr = true) }

        // For example, one terminal incident plus two early ANRs logs a count of 3, and no log is
        // written when the count is 0.
        val sum = (if (terminal != null) 1 else 0) + earlyAnrs.size
        if (sum > 0) {
            CoreUtils.logInfo(logger, "LCQ-CR", "crashes", ComposeHelpers.concatIntWith(sum, "Detected ", " terminal ANR incident(s)"))
        }

        return DetectionResult(terminal = terminal, earlyAnrs = earlyAnrs)
    }

    companion object {
        /**
         * The id is the timestamp as 16 hex digits followed by the pid as 8, formatted under
         * Locale.ROOT. For example, timestamp 255 and pid 16 give 00000000000000ff00000010.
         */
        @JvmStatic
        fun ProcessExitRecord.toIncident(isEarlyAnr: Boolean): CrashAnrIncident =
            CrashAnrIncident(
                id = ComposeErrorFactory.formatChecked(arrayOf(timestampMillis, pid), 2, Locale.ROOT, "%016x%08x", "format(locale, format, *args)"),
                timestamp = timestampMillis,
                anrMessage = description,
                isEarlyAnr = isEarlyAnr,
                osTrace = traceStream,
            )
    }
}
