package cache.batch

import app.store.CacheKey

/**
 * Batch of cached values keyed by their path.
 *
 * @param data values by path
 */
internal data class CacheBatchReaderData(
    val data: Map<Any?, Any?>,
) {

    /**
     * Replaces each [CacheKey] inside [listOrRecord] with the value stored in [data] for its path.
     */
    fun resolve(
        listOrRecord: Any?,
        path: List<Any>,
    ): Any? {
        // A CacheKey is looked up by the current path and its result resolved again, so nested
        // keys are replaced too; a missing path yields null. Example: a list at ["a"] resolves its
        // items at ["a", 0] and ["a", 1].
        return when (listOrRecord) {
            is CacheKey -> this.resolve(this.data.get(path), path)

            is List<*> -> {
                listOrRecord.mapIndexed { index, value ->
                    resolve(value, path + index)
                }
            }

            is Map<*, *> -> {
                listOrRecord.mapValues {
                    // Map keys must be strings; any other key type throws ClassCastException.
                    resolve(it.value, path + (it.key as String))
                }
            }

            else ->
                listOrRecord
        }
    }
}
