/*
 * Lays out each batch as a directory named by its numeric id, holding an entries.bin EntryFile
 * plus one file per stored entry. At startup scanBatches deletes leftover .tmp files and counts
 * the entry files in each directory. consumeBatch later walks those files in name order and splits
 * each name into batch and entry metadata for the caller.
 */
package app.entry

import java.io.File
import java.io.IOException
import logging.deferredError
import logging2.Logger2

internal class DirectoryRingStore(
    rootDir: File,
    capacity: Int,
    retainedBatches: Int,
    logger: Logger2,
) : RingStoreBase(rootDir, capacity, retainedBatches, logger) {

    companion object {
        private val BATCH_ID_NAME: Regex = Regex("^[A-Za-z0-9_-]+$")
        private val NUMERIC_BATCH_ID_NAME: Regex = Regex("^[A-Za-z0-9]+$")
    }

    override fun consumeBatch(
        batch: BatchHandle,
        consume: (batchMetadata: String, entryMetadata: String, entryBytes: File) -> Unit,
    ) {
        for (entry in batch.path.listFiles().orEmpty()
            .filter { it.isFile && it.name != EntryFile.FILENAME && !it.name.endsWith(".tmp") }
            .sortedWith(compareBy { it.name })
        ) {
            // Splits at the first dot: "3.a.bin" gives batch metadata "3" and entry metadata
            // "a.bin". A name with no dot, or one starting with a dot, is passed whole with empty
            // entry metadata.
            val dot = entry.name.indexOf('.')
            val batchMeta = if (dot > 0) entry.name.substring(0, dot) else entry.name
            val entryMeta = if (dot > 0) entry.name.substring(dot + 1) else ""
            consume(batchMeta, entryMeta, entry)
        }
    }

    override fun openBatch(batchId: Int): BatchHandle {
        val batchDir = File(rootDir, batchId.toString())
        // A missing directory is created, and failure raises IOException instead of returning a
        // handle to a nonexistent path.
        if (!batchDir.exists() && !batchDir.mkdirs()) {
            throw IOException("Failed to create batch directory: ${batchDir.absolutePath}")
        }
        if (!batchDir.isDirectory) {
            error("Batch path is not a directory: ${batchDir.absolutePath}")
        }
        return BatchHandle(batchId, batchDir, EntryFile(File(batchDir, EntryFile.FILENAME)))
    }

    override fun tryDeleteBatch(handle: BatchHandle): Boolean {
        val dir = handle.path
        if (dir.deleteRecursively()) return true
        if (!dir.exists()) return true
        return false
    }

    override fun openEntries(handle: BatchHandle): EntryFile? {
        val entriesFile = File(handle.path, EntryFile.FILENAME)
        return if (!entriesFile.exists()) null else EntryFile(entriesFile)
    }

    override fun scanBatches() {
        val batchDirs = rootDir.listFiles()
            ?.mapNotNull { file ->
                val id = file.name.toIntOrNull() ?: return@mapNotNull null
                if (!file.isDirectory) return@mapNotNull null
                id to file
            }
            ?.sortedWith(compareBy { it.first })
            ?: emptyList()

        for ((id, dir) in batchDirs) {
            // Orphan temp files are removed before counting. A failed delete is only logged, and
            // the count below skips .tmp names anyway.
            dir.listFiles { _, name -> name.endsWith(".tmp") }?.forEach { tmp ->
                if (!tmp.delete()) {
                    logger.deferredError("LCQ-Core", "storage", "Failed to delete orphan tmp: ${tmp.absolutePath}")
                }
            }
            val entryCount = dir.listFiles().orEmpty()
                .count { it.isFile && it.name != EntryFile.FILENAME && !it.name.endsWith(".tmp") }
            batches += BatchHandle(id = id, path = dir, entryFile = null, entryCount = entryCount)
        }
        nextBatchId = (batches.maxOfOrNull { it.id } ?: -1) + 1
    }
}
