/*
 * Writes per-type tombstone data into one sink and manages each type's ring of batch files.
 * append() routes an entry to the ring for its type and writes it into that ring's last open
 * batch. When a batch reaches the ring's capacity, append() seals it and evicts the oldest
 * batches; names it cannot evict go into the ring's pendingPurge set. writeTo() quarantines
 * unhealthy rings, then streams the remaining batches as one BEAM segment and their pending
 * entries as one ZIP segment. Every batch loop skips names in pendingPurge, so hasPendingData(),
 * append() and writeTo() agree on which batches are live.
 */
package app.datahub

import app.dispatch12.MultiHandler
import app.logging.Logger2
import app.logsupport.error
import app.logsupport.warn
import app.reporting.record
import app.support5.MultiPurposeAdapter
import app.tombstone.Entry
import app.tombstone.Ring
import org.json.JSONException
import java.io.IOException
import java.util.zip.ZipOutputStream

/**
 * Writes the batches of healthy rings to the BEAM segment and their pending
 * entries to the ZIP segment. Unhealthy rings are purged and reported as
 * quarantined.
 */
internal class TombstoneHub(
    private val typeToRing: MutableMap<String, Ring>,
    private val logger: Logger2,
    private val diagnostics: MultiHandler,
) : Bucket {

    /**
     * True when any ring holds a batch that is not awaiting purge, or has pending entries.
     */
    fun hasPendingData(): Boolean {
        return typeToRing.values.any { ring ->
            val unpurged = ring.batches.count { batch ->
                batch.name !in ring.pendingPurge
            }
            unpurged > 0 || ring.pendingCount() > 0
        }
    }

    @Throws(IOException::class)
    override fun append(
        entry: MultiPurposeAdapter,
        flags: Int,
    ): Long {
        // Precondition: entry.data must be a Tombstone, or the cast throws ClassCastException.
        val data = entry.data as Tombstone
        val typeName = data.type
        val ring = typeToRing[typeName]
        // An unknown type writes nothing; it is logged and recorded as a diagnostic, and 0 is
        // returned as the byte count.
        if (ring == null) {
            logger.warn(TAG, "hub", "Unknown Tombstone type: ${data.type}")
            diagnostics.record(
                IllegalArgumentException("unknown_tombstone_type=${data.type}"),
                "hub",
                "unknown-tombstone-type",
                1,
            )
            return 0L
        }

        // The payload is built before the release, because bit 1 of flags releases the entry once
        // it has been captured.
        val payload = EntryPayload(entry, flags)
        if ((flags and 1) != 0) entry.release()

        val pending = ring.pendingPurge
        // prepare() runs before batches and nextIndex are read, both here and in writeTo().
        ring.prepare()
        val batches = ring.batches
        // Open a new batch when there is none, the last one is sealed or awaits purge.
        var active = batches.lastOrNull()
        if (active == null || active.maybeRw == null || active.name in pending) {
            // The index is taken before nextIndex is incremented, so each new batch gets the next
            // unused index.
            active = ring.newBatch(ring.nextIndex)
            batches.add(active)
            ring.nextIndex++
        }
        val file = active.maybeRw
            ?: throw IllegalStateException("active batch must have an open FramedFile")
        val before = file.length + 20L
        file.append(payload)
        // The result is the file's growth in bytes, because the two 20L terms cancel: a length of
        // 1000 before and 1150 after gives before = 1020 and writeBytes = 20 + 1150 - 1020 = 150.
        val writeBytes = 20L + file.length - before

        // The capacity check counts records, not bytes, and runs only after the append.
        if (file.recordCount >= ring.capacity) {
            // Seal the active batch.
            val last = batches.lastOrNull()
            if (last != null) {
                val open = last.maybeRw
                if (open != null) {
                    // The final length is cached in bytes so writeTo() can size this sealed batch
                    // without reopening it, and force(false) flushes its content to storage before
                    // closing.
                    last.bytes = open.length
                    open.output.channel.force(false)
                    open.close()
                    last.maybeRw = null
                }
            }
            // Evict the oldest batches beyond the retained count.
            while (batches.size - pending.size > ring.retainedBatches) {
                val index = batches.indexOfFirst { it.name !in pending }
                // If every batch already awaits purge, nothing can be evicted and the write counts
                // as done.
                if (index < 0) return writeBytes
                val oldest = batches[index]
                oldest.maybeRw?.close()
                // A failed eviction keeps the batch in the list, marks it for purge and persists
                // that mark, then stops evicting for this append.
                if (!ring.evict(oldest)) {
                    val simpleName = ring.javaClass.simpleName
                    (ring.logger as Logger2).log(
                        simpleName,
                        "evict failed for ${oldest.path}; tracking as pending-purge",
                    )
                    pending.add(oldest.name)
                    ring.persistPendingPurge()
                    oldest.maybeRw = null
                    return writeBytes
                }
                batches.removeAt(index)
            }
        }
        return writeBytes
    }

    /**
     * Every ring is purged even after an earlier one fails; an IOException counts as a failure,
     * and the returned keys name the types whose purge did not succeed, in map order.
     */
    override fun purgeAll(): LinkedHashSet<PartitionKey> {
        val failures = LinkedHashSet<PartitionKey>()
        for ((type, ring) in typeToRing) {
            val ok = try {
                ring.purge()
            } catch (e: IOException) {
                logger.error(TAG, "hub", "purge failed for type=$type", e)
                false
            }
            if (!ok) failures.add(PartitionKey(2, type))
        }
        return failures
    }

    companion object {
        private const val TAG = "LCQ-Core"
    }

    @Throws(IOException::class, JSONException::class)
    fun writeTo(sink: ComponentProvider) {
        val filtered = LinkedHashMap<String, Ring>()
        for ((type, ring) in typeToRing) {
            val file = ring.file
            // A ring is healthy when it is not quarantined, its directory exists and is readable,
            // and every open batch file reports healthy; closed batches pass.
            val isHealthy = !ring.quarantined &&
                file.exists() && file.isDirectory && file.canRead() &&
                ring.batches.all { b -> b.maybeRw?.isHealthy() ?: true }
            if (isHealthy) {
                filtered[type] = ring
                continue
            }
            val bytesLost = runCatching { ring.batches.size.toLong() }.getOrNull()
            // A purge failure here is only logged, so the quarantine record is still written and
            // the remaining rings are still processed.
            val purgeFailure = runCatching { ring.purge() }.exceptionOrNull()
            if (purgeFailure != null) {
                logger.error(TAG, "hub", "ring.purge() failed during quarantine for $type", purgeFailure)
            }
            // Unhealthy rings are left out of filtered, so neither pass below reads them.
            sink.writeRecord(
                PartitionQuarantined(
                    internalPartition = type,
                    affectedSegment = Arrangement.BEAM,
                    cause = "ring.isHealthy() returned false",
                    bytesLost = bytesLost,
                ),
            )
            logger.warn(TAG, "hub", "Quarantined Tombstone ring $type (bytesLost=$bytesLost)")
            diagnostics.record(
                IllegalStateException("partition_quarantined: $type"),
                "hub",
                "partition-quarantined",
                0,
            )
        }

        // Pass A — beam.
        var beamBytes = 0L
        // The segment length must be passed to writeSegment before any data, so this first pass
        // only measures what the second pass will stream.
        for (ring in filtered.values) {
            ring.prepare()
            for (batch in ring.batches) {
                if (batch.name in ring.pendingPurge) continue
                beamBytes += if (batch.maybeRw != null) {
                    batch.maybeRw!!.length
                } else if (batch.bytes != null) {
                    batch.bytes!!
                } else {
                    // A closed batch with no cached size is opened once to measure it, and the
                    // size is cached; a batch that cannot be opened counts as 0.
                    val measured = ring.openFile(batch)?.use { it.length } ?: 0L
                    batch.bytes = measured
                    measured
                }
            }
        }
        // No BEAM segment is written when nothing was measured, and finish() is called only after
        // a segment was begun.
        if (beamBytes != 0L) {
            sink.writeSegment(Arrangement.BEAM, beamBytes)
            val stream = DaoHolderJ(sink)
            for (ring in filtered.values) {
                ring.prepare()
                for (batch in ring.batches) {
                    if (batch.name in ring.pendingPurge) continue
                    // Open batches stream from their live handle, and closed ones are reopened for
                    // the write and then closed again.
                    batch.maybeRw?.writeTo(stream) ?: run {
                        ring.openFile(batch)?.use { it.writeTo(stream) }
                    }
                }
            }
            sink.finish()
        }

        // Pass B — archive.
        val totalPending = filtered.values.sumOf { it.pendingCount() }
        // Entries are collected first so the ZIP segment's size can be declared before the archive
        // is written.
        if (totalPending != 0) {
            val zipTrace = diagnostics.newNamedLogger("phx-hub-zip-tombstone")
            try {
                val pending = ArrayList<Entry>()
                for (ring in filtered.values) {
                    ring.forEachEntry(EntryCollector(pending))
                }
                if (pending.isNotEmpty()) {
                    var totalCompressedSize = 0L
                    if (pending.isEmpty()) {
                        totalCompressedSize = 22L
                    } else {
                        var fileSizeSum = 0L
                        var cdSizeSum = 0L
                        for (entry in pending) {
                            // The estimate follows ZIP header sizes: 30 bytes plus the name and
                            // data per local entry, 46 bytes plus the name per central-directory
                            // entry, and 22 bytes for the end record. One entry with a 10-byte
                            // name and 100 bytes of data gives 22 + 140 + 56 = 218.
                            fileSizeSum += 30L + entry.nameLength + entry.dataLength
                            cdSizeSum += 46L + entry.nameLength
                        }
                        totalCompressedSize = 22L + fileSizeSum + cdSizeSum
                    }

                    sink.writeSegment(Arrangement.ZIP, totalCompressedSize)
                    // Closing the ZipOutputStream at the end of use writes the central directory
                    // before finish() is called.
                    ZipOutputStream(DaoHolderJ(sink)).use { zip ->
                        for (ring in filtered.values) {
                            ring.forEachEntry(ZipEntryWriter(zip))
                        }
                    }
                    sink.finish()
                }
            } finally {
                // The trace is stopped even when collecting or writing throws.
                zipTrace.stopTrace()
            }
        }
    }
}
