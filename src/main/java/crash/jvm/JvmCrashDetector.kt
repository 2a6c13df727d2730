/*
 * Decides which JVM crash record in a directory is the crash of the watched session and which are
 * left over. detect first applies the input's last seen config and checks its gate. It then needs
 * the process ledger, reads one typed record from each file with an accepted name, keeps the JVM
 * ones and splits them at the ledger's timestamp. The latest newer record becomes the new event
 * and every other JVM record becomes a pending handoff. deleteHandedOff removes the files for a
 * given set of ids and also every file chosen by the directory filter.
 */
package crash.jvm

import app.exit.CrashSource
import app.exit.DetectionResult
import app.exit.Detector
import app.exit.TypedRecord
import app.io.PostmortemInput
import com.google.android.gms.internal.ads.k61_2
import com.uber.rxdogtag.p
import config.CrashConfigurator
import events.CrashId
import events.CrashOrigin
import failures.AnrStore
import java.io.File
import app.logging.Logger
import logutil.LogUtils
import reporting.ErrorReporter
import storage.FileSource

/**
 * [Detector] for JVM fatal crashes. It reads the records in the tombstones directory and attributes the latest
 * JVM record written after the process ledger's cutoff as the new crash; all other JVM records become handoffs.
 */
internal class JvmCrashDetector(
    private val extractor: k61_2,
    private val logger: Logger,
) : Detector {

    /**
     * Kept per instance and re-applied at the start of each detect call, so the gate always
     * follows the config in that call's input.
     */
    private val configurator = CrashConfigurator(6)

    override fun detect(input: PostmortemInput): DetectionResult {
        configurator.applyConfig(input.lastSeenConfig)
        // With the gate off, both results are empty, so no file is attributed or handed off and
        // every file stays on disk.
        if (!(configurator.state as JvmCrashConfig).enabled) {
            LogUtils.logInfo(logger, TAG, CATEGORY, "JVM crash subtype gate disabled")
            return DetectionResult(newEvent = null, pendingHandoffs = emptyList())
        }

        // Without a ledger there is no cutoff to split on, so no record is attributed and none is
        // handed off.
        val ledger = input.processLedger ?: return DetectionResult(newEvent = null, pendingHandoffs = emptyList())
        val latchCutoff = ledger.sinceTimestamp

        // If listFiles returns null the result is an empty list; any throwable escaping the
        // per-file catch is reported and discards every record, not just the failing one.
        val records = runCatching {
            (extractor.c as File).listFiles()
                ?.mapNotNull { file ->
                    // Files whose names don't parse are skipped.
                    try {
                        // Only IllegalArgumentException is caught per file. Any other exception
                        // from this call reaches the outer runCatching and empties the whole list.
                        val parsed = p.B(file.name)
                        TypedRecord(
                            id = parsed.id,
                            timestamp = parsed.timestamp,
                            type = parsed.type,
                            data = FileSource(file)
                        )
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                ?: emptyList()
        }.getOrElse { throwable ->
            AnrStore.recordFailure(extractor.b as ErrorReporter, throwable, CATEGORY, "read-all", 0)
            emptyList()
        }

        val candidates = records
            .filter { it.type == CrashSource.JVM }
            .map { record -> CrashEvent(CrashOrigin.CRASH_JVM, record.timestamp, CrashId(record.id), record.data, isCrash = true) }

        // Only records newer than the ledger cutoff are attribution candidates; older ones become handoffs.
        val inSession = candidates.filter { it.timestamp > latchCutoff }
        // A record stamped exactly at the cutoff counts as stale: with a cutoff of 1000, a record
        // at 1000 becomes a handoff.
        val stale = candidates.filter { it.timestamp <= latchCutoff }

        if (inSession.size > 1) {
            // More than one in-session candidate is not expected; log it.
            LogUtils.logInfo(logger, TAG, CATEGORY, "latch-invariant violation, count=${inSession.size}")
        }

        // Take the latest in-session JVM record as the new crash and hand off any earlier ones.
        val newCrash = inSession.maxByOrNull { it.timestamp }
        // Example: in-session records at 1500 and 1800 and a stale one at 900 give newCrash 1800
        // and handoffs [1500, 900]. The identity check drops only the chosen object, so a second
        // record with the same top timestamp still becomes a handoff.
        val pendingHandoffs = buildList {
            addAll(inSession.filterNot { it === newCrash })
            addAll(stale)
        }

        // newEvent is null whenever no record is newer than the cutoff, even if stale handoffs
        // exist.
        return DetectionResult(newEvent = newCrash, pendingHandoffs = pendingHandoffs)
    }

    /**
     * Deletes the records whose ids were handed off, then every file matched by the directory filter.
     */
    fun deleteHandedOff(handedOff: Set<CrashId>) {
        val directory = extractor.c as File
        directory.listFiles()?.forEach { file ->
            // Files whose names don't parse are left in place.
            runCatching {
                val parsed = p.B(file.name)
                // The result of delete is ignored, so a file that cannot be removed stays, and its
                // id may be handed off again by a later detect.
                if (CrashId(parsed.id) in handedOff) file.delete()
            }
        }
        // Runs after the id pass whatever the set holds, so an empty set still removes these
        // filtered files.
        directory.listFiles(com.newrelic.agent.android.payload.a_2(9))?.forEach { sidecar -> sidecar.delete() }
    }

    private companion object {
        private const val TAG = "LCQ-CR"
        private const val CATEGORY = "crashes"
    }
}
