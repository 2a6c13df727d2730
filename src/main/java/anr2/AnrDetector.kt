/*
 * Turns a reported ANR into terminal-ANR crash events. detect first applies the settings to a gate
 * and returns an empty result when the gate is off or no ANR is given. Otherwise it filters and
 * sorts the process-exit records that the extractor returns for the ANR's timestamp. The first
 * record whose pid matches the ANR becomes the main event, and every other record becomes an early
 * background event, each built by createAnrEvent.
 */
package anr2

import app.dispatch2.SelectionState
import app.telmetia.DetectionResult
import app.telmetia.Detector
import app.telmetia.ProcessExitRecord
import app.ui.KeyedComparator
import com.google.android.gms.internal.ads.du_2
import detection.DetectorInput
import java.util.Locale
import logging2.Logger2
import logutil.HeaderSplitter

class AnrDetector(
    val extractor: du_2,
    val logger: Logger2,
) : Detector {

    val configurator = SelectionState(
        policy = CeilingPolicy,
        group = TerminalAnrsConfig(true),
    )

    override fun detect(input: DetectorInput): DetectionResult {
        // Must run before effectiveEnabled is read so the gate reflects input.settings.
        configurator.configure(input.settings)
        if (!configurator.group.effectiveEnabled) {
            HeaderSplitter.log(logger, "LCQ-CR", "crashes", "Terminal ANR subtype gate disabled")
            return DetectionResult(null, emptyList())
        }

        val anr = input.anr ?: return DetectionResult(null, emptyList())
        val sinceTimestamp = anr.timestamp
        val records = extractor.h(sinceTimestamp)
            // keep only exit records caused by an ANR
            .filter { it.reason == 6 }
            .filter { it.pid > 0 }
            .filter { it.timestamp > sinceTimestamp }
            .sortedWith(KeyedComparator(14))

        // If several records share the ANR's pid, only the first in sorted order becomes the main
        // event. The rest land in the background list because filterNot compares by identity.
        val mainRecord = records.firstOrNull { it.pid == anr.pid }
        val mainAnr = mainRecord?.let { createAnrEvent(it, early = false) }
        val backgroundAnrs = records
            .filterNot { it === mainRecord }
            .map { createAnrEvent(it, early = true) }

        val total = backgroundAnrs.size + if (mainAnr != null) 1 else 0
        if (total > 0) {
            HeaderSplitter.log(
                logger,
                "LCQ-CR",
                "crashes",
                "Detected $total terminal ANR incident(s)",
            )
        }
        return DetectionResult(mainAnr, backgroundAnrs)
    }

    private fun createAnrEvent(record: ProcessExitRecord, early: Boolean): CrashAnrEvent {
        // The id is the timestamp as 16 hex digits followed by the pid as 8, so timestamp 255 and
        // pid 16 give 00000000000000ff00000010.
        val sessionId = java.lang.String.format(
            Locale.ROOT,
            "%016x%08x",
            record.timestamp,
            record.pid,
        )
        return CrashAnrEvent(
            id = sessionId,
            timestamp = record.timestamp,
            anrMessage = record.description,
            early = early,
            osTrace = record.traceStream,
        )
    }
}
