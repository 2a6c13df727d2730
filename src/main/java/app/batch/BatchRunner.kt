/*
 * Splits lists and sets into consecutive chunks of at most a given size and runs a suspend
 * callback on each chunk in turn, one after another. The forEach variants and collectInBatches use
 * the fixed limit of 999. collectInBatches hands each chunk to an ExecutionContext and gathers
 * every item its callback receives into one list.
 */
package app.batch

import app.coroutines.ExecutionContext
import kotlin.math.ceil
import kotlin.math.min

object BatchRunner {

    /**
     * Maximum number of items per batch.
     */
    private const val MAX_BATCH_SIZE: Int = 999

    /**
     * Runs process with batches for all items in a list of elements and collects them in another list.
     * @param list List to run through process in batches.
     * @param ctx [ExecutionContext] to run process from.
     * @return List containing list of elements processed.
     */
    suspend fun <T> collectInBatches(
        list: List<T>,
        ctx: ExecutionContext
    ): List<T> {
        // Starts empty, so an empty input list returns an empty list because no batch runs.
        val newList = mutableListOf<T>()
        list.processInBatches(MAX_BATCH_SIZE) {
            // Items are appended in the order the context's callback delivers them.
            ctx.invoke(it) { items->
                newList.addAll(items)
            }
        }
        // Returns a read-only copy, so callers never hold the mutable accumulator.
        return newList.toList()
    }

    /**
     * Runs process with batches for all items in a list.
     * @receiver List to run through process in batches.
     * @param batchSize Size of batches to break list into.
     * @param process Process to run on batched items.
     */
    suspend fun <T> List<T>.processInBatches(
        batchSize: Int,
        process: suspend (List<T>) -> Unit
    ) {
        // Rejects a zero size before it reaches the division that counts batches.
        if(batchSize == 0) {
            throw IllegalArgumentException("Failed to run batched! 'batchSize' must be greater than zero.")
        }

        // Rounds up so a partial tail still runs; for example, 2000 items with size 999 gives 3
        // batches of 999, 999 and 2.
        val totalBatches = ceil(this.size.toDouble() / batchSize).toInt()
        for (batchIndex in 0 until totalBatches) {
            val startIndex = batchIndex * batchSize
            // The last batch takes whatever remains; at start index 1998 of 2000 items, min(2,
            // 999) gives 2.
            val count = min((this.size - startIndex).toDouble(), batchSize.toDouble()).toInt()
            val endIndex = startIndex + count
            // subList is a view of the receiver, so structurally changing the list while process
            // runs invalidates it.
            val batch = this.subList(startIndex, endIndex)
            process(batch)
        }
    }

    /**
     * Runs process with batches for all items in a set.
     * @receiver Set to run through process in batches.
     * @param batchSize Size of batches to break set into.
     * @param process Process to run on batched items.
     */
    suspend fun <T> Set<T>.processSetInBatches(
        batchSize: Int,
        process: suspend (Set<T>) -> Unit
    ) {
        if(batchSize == 0) {
            throw IllegalArgumentException("Failed to run batched! 'batchSize' must be greater than zero.")
        }

        val totalBatches = ceil(this.size.toDouble() / batchSize).toInt()
        for (batchIndex in 0 until totalBatches) {
            val startIndex = batchIndex * batchSize
            val count = min((this.size - startIndex).toDouble(), batchSize.toDouble()).toInt()
            val endIndex = startIndex + count
            // Each batch is a fresh set filled by position in the receiver's iteration order
            // through elementAt.
            val batch = mutableSetOf<T>()
            for(i in startIndex until endIndex) {
                batch.add(this.elementAt(i))
            }
            process(batch)
        }
    }

    /**
     * Runs process with batches for a list.
     * @param process Process to run on batched items.
     */
    suspend fun <T> List<T>.forEachBatch(process: suspend (List<T>) -> Unit) {
        // Applies the fixed 999 limit for lists.
        this.processInBatches(MAX_BATCH_SIZE, process)
    }

    /**
     * Runs process with batches for a set.
     * @param process Process to run on batched items.
     */
    suspend fun <T> Set<T>.forEachSetBatch(process: suspend (Set<T>) -> Unit) {
        this.processSetInBatches(MAX_BATCH_SIZE, process)
    }
}
