/*
 * Stores each batch as a single "<id>.batch" file directly under the root directory, and that file
 * is itself the batch's EntryFile. RingStoreBase drives it: scanBatches rebuilds the batch list at
 * startup, openBatch and openEntries wrap the file, and tryDeleteBatch removes it during purges.
 */
package app.entry

import java.io.File
import logging2.Logger2

internal class BatchFileRingStore(
    rootDir: File,
    capacity: Int,
    retainedBatches: Int,
    logger: Logger2,
) : RingStoreBase(rootDir, capacity, retainedBatches, logger) {

    override fun openBatch(batchId: Int): BatchHandle {
        val batchFile = File(rootDir, "$batchId.batch")
        return BatchHandle(id = batchId, path = batchFile, entryFile = EntryFile(batchFile))
    }

    override fun tryDeleteBatch(handle: BatchHandle): Boolean {
        val batchFile = handle.path
        if (batchFile.delete()) return true
        // A file that is already gone counts as deleted, so a batch removed elsewhere is not kept
        // pending.
        if (!batchFile.exists()) return true
        return false
    }

    override fun openEntries(handle: BatchHandle): EntryFile? =
        EntryFile(handle.path)

    override fun scanBatches() {
        val batchFiles = rootDir.listFiles()
            ?.mapNotNull { file ->
                val id = file.name.removeSuffix(".batch").toIntOrNull() ?: return@mapNotNull null
                // The id is parsed first, but names lacking the ".batch" suffix or naming
                // directories are still rejected here.
                if (!file.isFile || !file.name.endsWith(".batch")) return@mapNotNull null
                BatchHandle(id = id, path = file, entryFile = null)
            }
            ?.sortedBy { it.id }
            ?: emptyList()

        batches += batchFiles

        nextBatchId = (batches.maxOfOrNull { it.id } ?: -1) + 1
    }
}
