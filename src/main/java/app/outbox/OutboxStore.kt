/*
 * Keeps outbox envelopes as files in the cache directory, plus a TreeMap index of their metadata
 * guarded by one lock. save writes an envelope to a temporary file and renames it into place. It
 * then indexes the envelope under the lock, signals the condition and evicts entries beyond
 * maxEntries, deleting their files after the lock is released. put indexes metadata without
 * touching disk, read rebuilds a TransmittableEnvelope from a file's prefix and trailer, and
 * updateMetadata rewrites those parts in place.
 */
package app.outbox

import app.airship2.AppUtils
import app.core3.ComponentHolder
import app.diagnostics4.MultiKeyComparator
import app.diagnostics5.Envelope
import app.stream.ItemWriter
import com.google.android.gms.internal.ads.h1
import envelope.EnvelopeMetadata
import envelope.EnvelopeStatus
import envelope.EnvelopeTail
import envelope.ObjectId
import envelope.TransmittableEnvelope
import logging2.Logger3
import o5.HeaderSplitter
import q01.ActionQueue
import app.envelope.EnvelopeCodec
import app.envelope.FileEntry
import app.envelope.KeyedValueSelector
import app.envelope.StorageDefaults
import app.airship2.reportError
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class OutboxStore(
    private val cache: ActionQueue,
    private val logger: Logger3,
    private val diagnostics: ComponentHolder,
    private val clock: h1,
    private val maxEntries: Int,
) {
    /**
     * Index keyed by id string. For ids made by save, the fixed-width lowercase hex timestamp
     * prefix makes key order follow timestamp order for non-negative timestamps.
     */
    private val entries = TreeMap<String, OutboxEntry>()
    private val lock = ReentrantLock()
    /**
     * Signalled once per index insertion by save or put; signal, not signalAll, wakes at most one
     * waiter each time.
     */
    private val changed = lock.newCondition()

    /**
     * Must run with lock held. It removes one entry per pass until size is at most maxEntries,
     * recomputing fence ids each pass because a removal can change them. It returns the removed
     * ids so their files can be deleted outside the lock.
     */
    private fun evictOverflow(): ArrayList<String> {
        val evicted = ArrayList<String>()
        while (entries.size > maxEntries) {
            val ids = activeIds()
            val victim = entries.values
                .filter { isEvictable(it, ids) }
                .minWith(MultiKeyComparator(14))
            entries.remove(victim.id)
            evicted.add(victim.id)
            HeaderSplitter.logInfo(logger, "LCQ-Core", "transport", "evicting ${victim.id} (" + victim.type.name + "); over outbox cap $maxEntries")
            diagnostics.requireKey("transport_outbox_evict")
        }
        return evicted
    }

    /**
     * Ids of non-master fences; isEvictable keeps a master-fenced entry whose fence id appears
     * here.
     */
    private fun activeIds(): HashSet<String> = entries.values
        .mapNotNull { item -> item.fence?.takeIf { !it.isMaster }?.id }
        .toHashSet()

    internal fun save(envelope: Envelope, timestamp: Long) {
        // Id: 16 hex digits of the timestamp, 5 random hex digits, then the "000" suffix.
        val seq = ObjectId.random.nextInt(1048576)
        // Example: timestamp 255 and seq 10 give 00000000000000ff0000a000, 24 characters, so the
        // three-character suffix starts at index 21 as the orphan check expects.
        val boiledSeq = String.format("%016x", timestamp) + String.format("%05x", seq) + "000"
        val id = ObjectId(boiledSeq)
        val meta = EnvelopeMetadata(
            EnvelopeStatus.QUEUED,
            0,
            0,
            null,
            id,
            envelope.type,
            0,
            envelope.priority,
            envelope.fence,
        )
        val tmpPayload = envelope.context
        val idempotencyKey = envelope.idempotencyKey
        val env_writer = envelope.writer
        val file = cache.fileFor(boiledSeq)
        // Bytes go to a sibling .tmp file so the final name appears only after a complete write
        // and a successful rename.
        val tempFile = File(file.parentFile, file.name + ".tmp")
        // If the stream cannot open, onFailure logs, reports, deletes the temp file and rethrows.
        // onSuccess then never runs and nothing is indexed.
        runCatching { FileOutputStream(tempFile) }
            .onFailure { e ->
                HeaderSplitter.logError(cache.logger as Logger3, "LCQ-Core", "transport", "Failed to save envelope $boiledSeq to disk; rolling back temp file", e)
                (cache.diagnostics as ComponentHolder).reportError(e, "transport", "save")
                tempFile.delete()
                throw e
            }
            .onSuccess { fileStream ->
                try {
                    try {
                        // The file holds the metadata prefix, then the items from the envelope's
                        // writer, then the tagged records; read and updateMetadata parse the
                        // prefix and trailer back out of it.
                        fileStream.write(EnvelopeCodec.toEnvelope(meta).toBytes())
                        val items = ItemWriter(fileStream)
                        try {
                            env_writer.writeTo(items)
                        } finally {
                            // The flush in finally pushes out whatever the writer produced, even
                            // when writeTo throws.
                            fileStream.flush()
                        }
                        val itemTypes = items.items.toList()
                        // An envelope with zero items is rejected, which sends control to the
                        // rollback below.
                        if (itemTypes.isEmpty()) {
                            throw IllegalStateException("envelope has no items — cannot produce a framed send")
                        }
                        // Record tags: 1 for the comma-joined item types, 3 for the encoded
                        // context, 5 for the UTF-8 idempotency key.
                        val itemTypeByte: Byte = 1
                        val contextByte: Byte = 3
                        val ikByte: Byte = 5
                        val itemTypesBytes = itemTypes.joinToString(",", transform = KeyedValueSelector).toByteArray(Charsets.UTF_8)
                        val contextBytes = EnvelopeCodec.encodeContext(tmpPayload)
                        val ikBytes = idempotencyKey.value.toByteArray(Charsets.UTF_8)
                        EnvelopeCodec.writeRecords(fileStream, listOf(
                            itemTypeByte to itemTypesBytes,
                            contextByte to contextBytes,
                            ikByte to ikBytes,
                        ))
                    } catch (e: Throwable) {
                        // Closing here frees the handle before rollback; a close failure is
                        // attached as suppressed so the original error is the one rethrown.
                        try {
                            fileStream.close()
                        } catch (closeEx: Throwable) {
                            e.addSuppressed(closeEx)
                        }
                        throw e
                    }

                    // Closed before the rename so writing is finished before the temp file takes
                    // the final name.
                    fileStream.close()
                    val renamed = tempFile.renameTo(file)
                    // A failed rename leaves the data under the .tmp name; the catch below deletes
                    // it.
                    if (!renamed) {
                        throw IOException("Failed to commit envelope $boiledSeq (rename failed)")
                    }
                } catch (e: Throwable) {
                    // Any failure after opening, including close and rename, is logged, reported
                    // and rethrown after the temp file is deleted.
                    HeaderSplitter.logError(cache.logger as Logger3, "LCQ-Core", "transport", "Failed to save envelope $boiledSeq to disk; rolling back temp file", e)
                    (cache.diagnostics as ComponentHolder).reportError(e, "transport", "save")
                    tempFile.delete()
                    throw e
                }
            }

        // Reached only after the file is committed, so the index never lists an envelope whose
        // save failed.
        val evicted = lock.withLock {
            entries[boiledSeq] = toRecord(meta)
            changed.signal()
            evictOverflow()
        }
        // Files are deleted outside the lock: each evicted id's own file plus the orphans found
        // below.
        if (evicted.isNotEmpty()) {
            // Files without the "000" suffix whose bucket id was evicted are deleted as well.
            val floorIds = evicted.toHashSet()
            // Names that AppUtils.parseIfValid rejects are ignored.
            val orphans = cache.listFileNames()
                .mapNotNull { n ->
                    val pid = AppUtils.parseIfValid(n) ?: return@mapNotNull null
                    // Names with the 000 suffix are skipped; any evicted ones among them are
                    // already in evicted.
                    val sid = pid.value.substring(21)
                    if (sid == "000") return@mapNotNull null
                    // A name counts as an orphan when its floorToBucket value equals an evicted
                    // id.
                    val fid = pid.floorToBucket().value
                    if (fid in floorIds) n else null
                }
            (evicted + orphans).forEach { cache.fileFor(it).delete() }
        }
    }

    /**
     * Indexes metadata for an existing file without touching disk. It replaces any entry with the
     * same id and runs no eviction.
     */
    internal fun put(metadata: EnvelopeMetadata) =
        lock.withLock {
            entries[metadata.id.value] = toRecord(metadata)
            changed.signal()
        }

    @Throws(IOException::class)
    fun read(id: String): TransmittableEnvelope {
        val f = cache.fileFor(id)
        if (!f.exists()) throw IOException(StringBuilder().append("File does not exist: ").append(id).toString())
        // The prefix and the trailer are read through two separate RandomAccessFile handles, each
        // closed before returning. The trailer's payloadEnd is handed to FileEntry.
        val prefix = RandomAccessFile(f, "r").use { EnvelopeCodec.readPrefix(it) }
        val meta = prefix.toMetadata(ActionQueue.objectIdFrom(id))
        val raf = RandomAccessFile(f, "r")
        val (tail, payloadEnd) = try {
            EnvelopeCodec.readTrailer(raf)
        } finally {
            raf.close()
        }
        return TransmittableEnvelope(
            metadata = meta,
            tail = tail,
            entity = FileEntry(cache, f, payloadEnd),
        )
    }

    /**
     * The index entry is dropped under the lock and the file deleted afterwards. An unknown id
     * leaves the index unchanged, and the delete result is ignored.
     */
    fun remove(id: String) {
        lock.withLock { entries.remove(id) }
        cache.fileFor(id).delete()
    }

    /**
     * Returns null if the file is absent, otherwise the metadata decoded from the final prefix;
     * the in-memory index is not updated here. Passing StorageDefaults.defaultSpec or
     * defaultPolicy, compared by identity, skips that rewrite.
     */
    internal fun updateMetadata(
        id: String,
        meta: (EnvelopeMetadata) -> EnvelopeMetadata,
        tail: (EnvelopeTail) -> EnvelopeTail,
    ): EnvelopeMetadata? {
        val f = cache.fileFor(id)
        if (!f.exists()) return null
        val envId = ActionQueue.objectIdFrom(id)
        return RandomAccessFile(f, "rw").use { raw ->
            var prefix = EnvelopeCodec.readPrefix(raw)
            // The tail is rewritten only when a non-default transform is given.
            if (tail !== StorageDefaults.defaultSpec) {
                val (currentTail, offset) = EnvelopeCodec.readTrailer(raw)
                val newTailBytes = EnvelopeCodec.encodeTail(tail(currentTail))
                // The new tail is written from the old tail's offset, and setLength ends the file
                // right after it, so a shorter tail leaves no stale bytes.
                raw.seek(offset)
                raw.write(newTailBytes)
                raw.setLength(offset + newTailBytes.size.toLong())
            }
            prefix = if (meta !== StorageDefaults.defaultPolicy) {
                // Rewrite the prefix at the start of the file with the transformed metadata.
                val candidate = prefix.withMetadata(meta(prefix.toMetadata(envId)))
                // The transformed prefix overwrites the start of the file.
                raw.seek(0)
                raw.write(candidate.toBytes())
                candidate
            } else {
                prefix
            }
            prefix.toMetadata(envId)
        }
    }

    companion object {
        /**
         * True for an entry with no fence, a non-master fence, or a master fence whose id is not
         * in skipIds. With activeIds as skipIds, a master-fenced entry is kept only while some
         * entry holds a non-master fence with that id.
         */
        fun isEvictable(
            entry: OutboxEntry,
            skipIds: java.util.HashSet<String>,
        ): Boolean {
            val barrier = entry.fence
            return barrier == null || !barrier.isMaster || barrier.id !in skipIds
        }

        /**
         * retryAfter becomes the entry's expiry, which ExpiryGetter and the kind-0 lambda read.
         */
        private fun toRecord(metadata: EnvelopeMetadata): OutboxEntry =
            OutboxEntry(
                id = metadata.id.value,
                type = metadata.type,
                priority = metadata.priority,
                expiry = metadata.retryAfter,
                fence = metadata.fence,
            )
    }
}
