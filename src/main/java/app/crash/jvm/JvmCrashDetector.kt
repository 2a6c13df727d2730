/*
 * Decides which stored crash artifact is the current JVM crash and which are older. detect
 * refreshes settings from the input and lists the store directory held in extractor.c. It parses
 * each file name into a trace event, keeps JVM ones and splits them against the signal's
 * wall-clock cutoff. deleteHandedOffFiles later removes artifacts whose parsed names are in the
 * handed-off set, plus every file matched by StoredFileFilter(9).
 */
package app.crash.jvm

import artifacts.parseCrashArtifact
import carousel.CarouselCollectionItems
import com.google.android.gms.internal.ads.q61_2
import diagnostics.Diagnostics
import app.crash4.EventId
import events.EventType
import app.telmetia.DetectionResult
import app.telmetia.Detector
import app.telmetia.Platform
import app.telmetia.TraceEvent
import java.io.File
import logging.Logger2
import logtools.logWarning
import payloads.FileSource
import app.airship2.AppUtils
import signals.CrashInput
import app.crashreport.StoredFileFilter

internal class JvmCrashDetector(
    private val extractor: q61_2,
    private val logger: Logger2,
) : Detector {

    /**
     * Settings holder refreshed at the start of each detect call before its settings are read.
     */
    private val configurator = CarouselCollectionItems(6)

    /**
     * Each file is handled inside runCatching, so an unparseable name or a failing delete does not
     * stop the loop. A null listing skips that pass entirely.
     */
    fun deleteHandedOffFiles(
        handedOff: Set<EventId>,
    ) {
        val store = extractor.c as File
        store
            .listFiles()
            ?.forEach { file ->
                runCatching {
                    val parsed = parseCrashArtifact(file.name)
                    if (EventId(parsed.name) in handedOff) file.delete()
                }
            }
        // This second pass deletes filter matches whether or not they were handed off.
        store
            .listFiles(StoredFileFilter(9))
            ?.forEach { it.delete() }
    }

    override fun detect(
        input: CrashInput,
    ): DetectionResult {
        configurator.update(input.resolved)
        val cfg = configurator.settings as JvmCrashSettings
        // When disabled, the store is never read and the result is empty.
        if (!cfg.enabled) {
            logWarning(logger, "LCQ-CR", "crashes", "JVM crash subtype gate disabled")
            return DetectionResult(null, emptyList())
        }

        // Without a signal there is no cutoff, so nothing is reported.
        val cursor = input.signal ?: return DetectionResult(null, emptyList())
        val cutoffWallClock = cursor.wallClock

        // Read failures are reported to the Diagnostics in extractor.b and treated as an empty
        // store.
        val allTraces =
            runCatching {
                readTraces(extractor.c as File)
            }.getOrElse {
                AppUtils.logError(extractor.b as Diagnostics, it, "crashes", "read-all", 0)
                emptyList()
            }

        // Only JVM traces become crash records.
        val jvmRecords =
            allTraces
                .filter { it.type == Platform.JVM }
                .map { t -> CrashRecord(EventType.CRASH_JVM, t.timestamp, t.id, t.payload, true) }

        // Example: with a cutoff of 100 and records at 90, 100, 120 and 150, fresh is [120, 150]
        // and stale is [90, 100]. A timestamp equal to the cutoff counts as stale.
        val fresh = jvmRecords.filter { it.timestamp > cutoffWallClock }
        val stale = jvmRecords.filter { it.timestamp <= cutoffWallClock }

        // More than one fresh record is only logged, and processing continues.
        if (fresh.size > 1) logWarning(logger, "LCQ-CR", "crashes", "latch-invariant violation, count=${fresh.size}")
        // Continuing the example, newest is 150 and the second list is [120, 90, 100], with older
        // fresh records first. With no fresh record, newest is null.
        val newest = fresh.maxByOrNull { it.timestamp }
        // The reference filter drops only the chosen instance, so another record with the same
        // timestamp stays in the list.
        val olderFresh = fresh.filter { it !== newest }
        return DetectionResult(newest, olderFresh + stale)
    }

    // Files whose names cannot be parsed are skipped.
    private fun readTraces(store: File): List<TraceEvent> =
        store
            .listFiles()
            ?.mapNotNull { file ->
                try {
                    val parsed = parseCrashArtifact(file.name)
                    TraceEvent(
                        parsed.name,
                        parsed.timestamp,
                        parsed.platform,
                        FileSource(file),
                    )
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is swallowed here. Other exceptions propagate
                    // to detect's runCatching, which then treats the whole store as empty.
                    null
                }
            } ?: emptyList()
}
