/*
 * Keeps three append-only entry partitions and a screenshots store, routes each incoming entry to
 * one partition by its flag bits, and writes everything into a PartitionWriter snapshot.
 * scanEntries appends entries and counts the bytes added, firing the overflow callback at most
 * once until collectKeys resets the partitions and clears the counter and the flag. writeSnapshot
 * health-checks every partition first, quarantining bad ones. It then writes a length-prefixed
 * record for each healthy non-empty partition, with screenshots streamed as a zip whose size is
 * computed in advance.
 */
package app.datahub

import app.airship2.AppUtils
import app.core3.ComponentHolder
import app.crashes.SwitchableConductor
import app.dispatch22.DispatchHolder
import app.entry.EntryFile
import app.entry.EntryInfo
import com.google.android.gms.internal.ads.s7_2
import logging2.Logger3
import logs.HeaderSplitter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipOutputStream

/**
 * [EntryScanner] backed by three [EntryFile] partitions (breadcrumbs, telemetry, multipurpose)
 * and a screenshots directory ([s7_2]).
 *
 * Each partition is an independent [EntryFile]; only screenshots are written as a zip archive.
 */
public class PartitionStore(
    val breadcrumbsFile: EntryFile,
    val telemetryFile: EntryFile,
    val multipurposeFile: EntryFile,
    val screenshotsDirectory: s7_2,
    val overflowCallback: SwitchableConductor,
    val overflowThreshold: Long,
    val logger: Logger3,
    val diagnostics: ComponentHolder,
) : EntryScanner {
    /** Bytes appended to the partitions since the last [collectKeys], used for overflow detection. */
    val streamedBytes = AtomicLong(0L)

    /**
     * Set when [overflowCallback] has been invoked. Uses compareAndSet so concurrent writers cannot
     * invoke it twice before the next reset.
     */
    val overflowReported = AtomicBoolean(false)

    /**
     * Resets every partition and returns the keys of those that could not be reset, in the fixed
     * order breadcrumbs, telemetry, multipurpose, screenshots; an empty set means every reset
     * succeeded. The byte counter and overflow flag are cleared even when some resets failed.
     */
    override fun collectKeys(): LinkedHashSet<PartitionKey> {
        val result = LinkedHashSet<PartitionKey>()
        if (!truncatePartition(breadcrumbsFile, "BREADCRUMBS")) result.add(BREADCRUMBS)
        if (!truncatePartition(telemetryFile, "TELEMETRY")) result.add(TELEMETRY)
        if (!truncatePartition(multipurposeFile, "MULTIPURPOSE")) result.add(MULTIPURPOSE)
        if (!screenshotsDirectory.c()) result.add(SCREENSHOTS)
        streamedBytes.set(0L)
        overflowReported.set(false)
        return result
    }

    override fun scanEntries(entry: DispatchHolder, i: Int): Long {
        // Bit 1 of i requests finish() on the entry before it is written.
        if ((i and 1) != 0) {
            entry.finish()
        }
        // i == 3 is tested first because it also has bit 2 set: i=1 goes to breadcrumbs after
        // finish, i=2 to telemetry, and i=3 to multipurpose after finish.
        val file = when {
            i == 3 -> multipurposeFile
            (i and 2) != 0 -> telemetryFile
            else -> breadcrumbsFile
        }
        // The 20-byte header is added on both sides and cancels out, so deltaBytes is just the
        // growth of validLength from this append.
        val prevBytes = 20L + file.validLength
        file.appendEntry(JsonSinkWriter(entry, i, 1))
        val newBytes = 20L + file.validLength
        val deltaBytes = newBytes - prevBytes
        val total = streamedBytes.addAndGet(deltaBytes)
        // compareAndSet lets one caller fire the callback per reset: with a threshold of 1000,
        // totals of 990 and then 1010 fire it once, and later writes do not fire it until
        // collectKeys clears the flag.
        if (total >= overflowThreshold && overflowReported.compareAndSet(false, true)) {
            // A throwing callback is logged and reported rather than propagated, so the delta is
            // still returned; the flag stays set, so the callback is not retried.
            try {
                overflowCallback.stop()
            } catch (t: Throwable) {
                HeaderSplitter.error(logger, "LCQ-Core", "hub", "streamingOverflowCallback.onStreamingOverflow() threw", t)
                AppUtils.logError(diagnostics, t, "hub", "streaming-overflow-callback-failed", 1)
            }
        }
        return deltaBytes
    }

    fun writeSnapshot(sink: PartitionWriter) {
        // All four health checks run before any data is written, so every quarantine observer is
        // added to the sink ahead of the partition records.
        val breadcrumbsOk = checkPartitionHealth(
            breadcrumbsFile,
            "BREADCRUMBS",
            SegmentId.BREADCRUMBS,
            sink,
        )
        val telemetryOk = checkPartitionHealth(
            telemetryFile,
            "TELEMETRY",
            SegmentId.TELEMETRY,
            sink,
        )
        val multipurposeOk = checkPartitionHealth(
            multipurposeFile,
            "MULTIPURPOSE",
            SegmentId.MULTIPURPOSE,
            sink,
        )
        val screenshotsDir = screenshotsDirectory.d as File
        // Screenshots are healthy only if the directory exists, is a directory and is readable.
        // Otherwise the lost byte count is null when reading c throws or gives no Long, c() is
        // called as in collectKeys, and the quarantine is reported.
        val screenshotsOk = if (screenshotsDir.exists() && screenshotsDir.isDirectory && screenshotsDir.canRead()) {
            true
        } else {
            val lostScreenshotBytes = kotlin.runCatching { screenshotsDirectory.c }.getOrNull() as Long?
            screenshotsDirectory.c()
            sink.addObserver(PartitionQuarantined("SCREENSHOTS", SegmentId.SCREENSHOTS_LIVE, "isHealthy() returned false", lostScreenshotBytes))
            HeaderSplitter.warn(logger, "LCQ-Core", "hub", "Quarantined partition SCREENSHOTS (bytesLost=$lostScreenshotBytes)")
            AppUtils.logError(diagnostics, IllegalStateException("partition_quarantined: SCREENSHOTS"), "hub", "partition-quarantined", 0)
            false
        }

        // Partitions that were quarantined or hold no entries produce no record.
        if (breadcrumbsOk && breadcrumbsFile.entryCount > 0) {
            writePartition(sink, SegmentId.BREADCRUMBS, breadcrumbsFile)
        }
        if (telemetryOk && telemetryFile.entryCount > 0) {
            writePartition(sink, SegmentId.TELEMETRY, telemetryFile)
        }
        if (multipurposeOk && multipurposeFile.entryCount > 0) {
            writePartition(sink, SegmentId.MULTIPURPOSE, multipurposeFile)
        }
        if (screenshotsOk && screenshotsDirectory.b > 0) {
            val trace = diagnostics.beginTrace("phx-hub-zip-live")
            try {
                // Size of the zip archive: local headers and data, central directory, end record.
                var screenshotsZipBytes = 22L
                val allEntries = ArrayList<EntryInfo>()
                screenshotsDirectory.a(EntrySizeCollector(allEntries, 1))
                // The record length is written before streaming, so the archive size is summed
                // from fixed zip sizes. Each entry adds 30 bytes plus its name and data, and its
                // central directory entry adds 46 bytes plus the name again. An 8-byte name with
                // 100 bytes of data gives 138 + 54 + 22 = 214.
                if (allEntries.isNotEmpty()) {
                    var offset = 0L
                    for (tt in allEntries) {
                        offset += 30 + tt.nameUtf8Bytes + tt.sizeBytes
                    }
                    var directorySize = 0L
                    for (tt in allEntries) {
                        directorySize += 46 + tt.nameUtf8Bytes
                    }
                    screenshotsZipBytes = offset + directorySize + 22
                }
                sink.writeRecord(SegmentId.SCREENSHOTS_LIVE, screenshotsZipBytes)
                // Closing the zip stream does not close the sink, since SinkOutputStream's close
                // adds nothing for a PartitionWriter; the sink is flushed explicitly afterwards.
                ZipOutputStream(SinkOutputStream(sink)).use { zipOut ->
                    screenshotsDirectory.a(ZipEntryWriter(zipOut, 1))
                }
                sink.flush()
            } finally {
                // The trace ends even when collecting or zipping throws.
                trace.end()
            }
        }
    }

    /**
     * Truncates a partition without reading its contents.
     *
     * @return `true` if the partition was truncated, `false` if truncation failed.
     */
    fun truncatePartition(partition: EntryFile, name: String): Boolean {
        // Counters are cleared first, then a zeroed header is written and the file is cut to its
        // 20-byte header. Only IOException is caught; other exceptions propagate.
        return try {
            partition.validLength = 0L
            partition.entryCount = 0
            partition.writeHeader(0, 0L)
            partition.file.setLength(20L)
            true
        } catch (e: java.io.IOException) {
            HeaderSplitter.error(logger, "LCQ-Core", "hub", "truncate failed for $name", e)
            false
        }
    }

    /**
     * Checks if a partition is healthy using [EntryFile.isHeaderValid]. An unhealthy partition is
     * reset and reported to [sink] as quarantined.
     *
     * @return `true` if healthy, `false` if the partition was quarantined.
     */
    fun checkPartitionHealth(
        file: EntryFile,
        name: String,
        segmentId: SegmentId,
        sink: PartitionWriter,
    ): Boolean {
        val isHealthy = file.isHeaderValid()
        if (!isHealthy) {
            // Header plus valid data, or null if reading validLength throws.
            val lostBytes = kotlin.runCatching { 20 + file.validLength }.getOrNull()
            // The same reset as truncatePartition without catching IOException, so a failing reset
            // propagates out of writeSnapshot before the quarantine is reported.
            file.validLength = 0L
            file.entryCount = 0
            file.writeHeader(0, 0L)
            file.file.setLength(20L)
            sink.addObserver(PartitionQuarantined(name, segmentId, "isHealthy() returned false", lostBytes))
            HeaderSplitter.warn(logger, "LCQ-Core", "hub", "Quarantined partition $name (bytesLost=$lostBytes)")
            AppUtils.logError(diagnostics, IllegalStateException("partition_quarantined: $name"), "hub", "partition-quarantined", 0)
            return false
        }
        return true
    }

    /**
     * Keys that collectKeys reports for partitions it failed to reset.
     */
    companion object {
        @JvmField
        val BREADCRUMBS = PartitionKey(1, "BREADCRUMBS")

        @JvmField
        val TELEMETRY = PartitionKey(1, "TELEMETRY")

        @JvmField
        val MULTIPURPOSE = PartitionKey(1, "MULTIPURPOSE")

        @JvmField
        val SCREENSHOTS = PartitionKey(1, "SCREENSHOTS")

        /** Writes a partition's record header followed by its body to [sink]. */
        @JvmStatic
        fun writePartition(sink: PartitionWriter, segmentId: SegmentId, partition: EntryFile) {
            // Declares validLength as the record length before copying the body, then flushes so
            // the record is complete before the next one starts.
            sink.writeRecord(segmentId, partition.validLength)
            partition.copyBodyTo(SinkOutputStream(sink))
            sink.flush()
        }
    }
}
