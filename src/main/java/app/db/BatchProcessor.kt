package app.db

import kotlin.math.ceil
import kotlin.math.min

/**
 * A helper which does paged batch processing for long lists of items.
 */
internal object BatchProcessor {

    /**
     * Runs a [block] on a [List] data structure, as batches of 999 items.
     * @param list the list to go through
     * @param block the lambda to operate on the items of type [T], returns type [R]
     * @return the list of results from running [block] with each batch
     */
    suspend fun <T, R> mapListBatches(
        list: List<T>,
        block: suspend (items: List<T>) -> R
    ): List<R> {
        // An empty list gives no batches, so an empty result list is returned and block never
        // runs.
        val results = mutableListOf<R>()
        forEachListBatch(list = list) { batch ->
            results.add(block(batch))
        }
        // Copied so callers get a read-only list that is not the buffer filled above.
        return results.toList()
    }

    /**
     * Runs a [block] on a [List] data structure, as batches of 999 items.
     * @param list the list to go through
     * @param block the lambda to operate on the items of type [T]
     */
    suspend fun <T> processListBatches(
        list: List<T>,
        block: suspend (items: List<T>) -> Unit
    ) {
        forEachListBatch(list = list, block = block)
    }

    /**
     * Processes a [list] into batches of [size], and runs some [block]
     * lambda on them.
     * @param size the limit size of each batch (default 999)
     * @param list the list of [T] items to break into multiple batches
     * @param block the callback which receives the batch of [T] items
     * to run operations on
     */
    suspend fun <T> forEachListBatch(
        size: Int = 999,
        list: List<T>,
        block: suspend (batch: List<T>) -> Unit
    ) {
        // Only zero is rejected here; the division below needs a non-zero size.
        if (size == 0)
            throw IllegalArgumentException("Failed to run batched! 'batchSize' must be greater than zero.")

        // Rounds up so the last partial batch is included, e.g. 2500 items at size 999 gives 3
        // batches.
        val batches = ceil(list.size.toDouble() / size.toDouble()).toInt()
        var currentBatchIndex = 0

        while (currentBatchIndex < batches) {
            val startIndex = currentBatchIndex * size
            // Despite the name, this is the exclusive end index: start plus the smaller of the
            // remaining count and size. For 2500 items it gives ends 999, 1998 and 2500.
            val batchSize = (min((list.size - startIndex).toDouble(), size.toDouble()) + startIndex).toInt()
            // subList is a view backed by list, so list must not be structurally changed while
            // block runs.
            val items = list.subList(startIndex, batchSize)
            block(items)

            currentBatchIndex += 1
        }
    }

    /**
     * Runs a [block] on a [Set] data structure, as batches of 999 items.
     * @param set the set to go through
     * @param block the lambda to operate on the items of type [T]
     */
    suspend fun <T> processSetBatches(
        set: Set<T>,
        block: suspend (items: Set<T>) -> Unit
    ) {
        forEachSetBatch(set = set, block = block)
    }

    /**
     * Processes a [Set] into batches of [size], and runs some [block]
     * lambda on them.
     * @param size the limit size of each batch (default 999)
     * @param set the set of [T] items to break into multiple batches
     * @param block the callback which receives the batch of [T] items
     * to run operations on
     */
    suspend fun <T> forEachSetBatch(
        size: Int = 999,
        set: Set<T>,
        block: suspend (batch: Set<T>) -> Unit
    ) {
        if (size == 0)
            throw IllegalArgumentException("Failed to run batched! 'batchSize' must be greater than zero.")

        val batches = ceil(set.size.toDouble() / size.toDouble()).toInt()
        var currentBatchIndex = 0

        while (currentBatchIndex < batches) {
            val startIndex = currentBatchIndex * size
            val batchSize = (min((set.size - startIndex).toDouble(), size.toDouble()) + startIndex).toInt()
            // Each batch is a fresh set, so block may keep or change it without touching the
            // source.
            val items = mutableSetOf<T>()
            for (index in startIndex until batchSize) {
                // Batches follow the set's iteration order. elementAt walks the set from its start
                // on each call.
                items.add(set.elementAt(index))
            }
            block(items)

            currentBatchIndex += 1
        }
    }

}
