/*
 * Holds the batch bookkeeping shared by the ring stores, while subclasses supply the on-disk
 * layout through scanBatches, tryDeleteBatch, openBatch, openEntries and consumeBatch.
 * Construction validates sizes, creates the root and scans existing batches. It then reloads, from
 * a .pending_purge file written through AtomicFileWriter, the ids of batches whose deletion failed
 * earlier. Pending ids are hidden from forEachLive and countEntries until a later purgeExpired
 * removes them, and once closed the public operations fail through ensureOpen.
 */
package app.entry

import logging2.Logger2
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlin.text.Charsets

internal abstract class RingStoreBase(
    protected val rootDir: File,
    capacity: Int,
    protected val retainedBatches: Int,
    protected val logger: Logger2,
) : Closeable {

    protected val batchCapacity: Int

    protected val batches = mutableListOf<BatchHandle>()

    private val pendingPurge: AtomicFileWriter

    // loaded from .pending_purge at init, replaced by purgeExpired
    private val pendingIds = mutableSetOf<Int>()

    private var closed = false

    protected var nextBatchId: Int = 0

    init {
        require(capacity > 0) { "capacity must be > 0" }
        require(retainedBatches > 0) { "retainedBatches must be > 0" }
        // Integer division spreads capacity over the retained batches: capacity 10 with 3 batches
        // gives 3 each, while capacity 2 with 3 batches gives 0 and is rejected.
        val perBatch = capacity / retainedBatches
        require(perBatch > 0) {
            "capacity ($capacity) too small for retainedBatches ($retainedBatches) — " +
                    "per-batch entry budget would be 0"
        }
        batchCapacity = perBatch

        if (!rootDir.exists() && !rootDir.mkdirs()) {
            throw IOException("Cannot create ring root dir: ${rootDir.absolutePath}")
        }

        pendingPurge = AtomicFileWriter(File(rootDir, PENDING_PURGE_FILENAME))

        // Scanning must come before the pending set is loaded, so stale ids can be filtered
        // against the batches that actually exist.
        scanBatches()

        val loadedIds = pendingPurge.readBytes()
            ?.let { rawBytes ->
                try {
                    val text = rawBytes.toString(Charsets.UTF_8)
                    // Lines that don't parse as integers, blank ones included, are dropped instead
                    // of failing the whole load.
                    text.lineSequence()
                        .mapNotNull(TrimmedIntParser)
                        .toSet()
                } catch (e: Exception) {
                    logger.logError(this::class.java.simpleName, "failed to parse $PENDING_PURGE_FILENAME; treating as empty", e)
                    emptySet()
                }
            } ?: emptySet()

        pendingIds.addAll(loadedIds)

        val knownIds = batches.map { it.id }.toSet()
        // retainAll returns true only when it removed ids of batches no longer on disk, so the
        // file is rewritten just in that case.
        if (pendingIds.retainAll(knownIds)) {
            persistPending()
        }
    }

    /** Yields every entry of every live (non-pending-purge) batch in FIFO order. */
    fun forEachLive(consume: (batchMetadata: String, entryMetadata: String, entryBytes: File) -> Unit) {
        ensureOpen()
        for (batch in batches) {
            if (!pendingIds.contains(batch.id)) {
                consumeBatch(batch, consume)
            }
        }
    }

    override fun close() {
        // Repeat calls return early. Open entry files are closed before the list is cleared.
        if (closed) return
        for (batch in batches) batch.entryFile?.close()
        batches.clear()
        closed = true
    }

    fun purgeExpired(): Boolean {
        ensureOpen()
        val deleted = mutableListOf<BatchHandle>()
        val newPending = mutableSetOf<Int>()
        // Every batch is attempted. One whose delete fails stays in the list, loses its entry file
        // reference and is recorded as pending.
        for (batch in batches) {
            batch.entryFile?.close()
            if (tryDeleteBatch(batch)) {
                deleted += batch
            } else {
                newPending += batch.id
                batch.entryFile = null
            }
        }
        batches.removeAll(deleted)
        // Comparing before replacing avoids rewriting the file when the failing set is unchanged.
        // The return is true only when no batch remains pending.
        val needsPersist = newPending != pendingIds
        pendingIds.clear()
        pendingIds.addAll(newPending)
        if (needsPersist) persistPending()
        return pendingIds.isEmpty()
    }

    /** Storage-format-specific dispatch of [batch]'s entries to [consume]; does nothing by default. */
    protected open fun consumeBatch(
        batch: BatchHandle,
        consume: (batchMetadata: String, entryMetadata: String, entryBytes: File) -> Unit,
    ) {
    }

    /**
     * Concrete delete: per storage layout. Returns `true` if the batch's
     * on-disk artifacts are now gone (handles the "another actor cleaned
     * up" case too).
     */
    protected abstract fun tryDeleteBatch(handle: BatchHandle): Boolean

    /** Concrete init walk: builds the [BatchHandle]s found on disk and sets [nextBatchId]. */
    protected abstract fun scanBatches()

    /** Opens the [EntryFile] for [batch]; may return null when the batch has none. */
    protected abstract fun openEntries(batch: BatchHandle): EntryFile?

    /**
     * Creates the on-disk slot for [batchId] and returns the [BatchHandle]
     * to append to.
     */
    protected abstract fun openBatch(batchId: Int): BatchHandle

    protected fun ensureOpen() {
        check(!closed) { "${this::class.java.simpleName} is closed" }
    }

    protected fun countEntries(): Int =
        batches.filterNot { it.id in pendingIds }.sumOf { it.entryCount }

    private fun persistPending() {
        val ids = pendingIds
        val writer = pendingPurge
        try {
            // An empty set removes the file instead of writing an empty one. Otherwise ids are
            // written sorted, one per line, so {5, 2} becomes "2\n5".
            if (ids.isEmpty()) {
                writer.deleteFiles()
                return
            }
            val data = ids.sorted().joinToString("\n").toByteArray(Charsets.UTF_8)
            writer.writeAtomically { out -> out.write(data) }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the in-memory pending set can differ from what
            // is on disk.
            logger.logError(this::class.java.simpleName, "failed to persist $PENDING_PURGE_FILENAME", e)
        }
    }

    private companion object {
        private const val PENDING_PURGE_FILENAME = ".pending_purge"
    }
}
