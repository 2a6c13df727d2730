/*
 * Holds shared helpers for the cache path: printable conversion of record field values, adding an
 * ExecutionContext to a request, and one fixed ChainInterceptor instance for each mode.
 */
package app.http.cache

import feed.FeedStore
import app.context.OperationRequest
import records.CacheReference
import values.RecordValue

/**
 * Utility methods for cache services.
 */
object CacheUtils {
    fun storeCacheInfo(store: FeedStore, cacheInfo: CollectionsListBuilder) {
        store.addCacheInfo(cacheInfo)
    }



    fun addExecutionContext(request: OperationRequest) {

        request.executionContext = request.executionContext.plus(ExecutionContext())
    }

    /**
     * Works recursively. Null, scalars and RecordValue pass through, and a reference becomes a
     * string around its key. Lists and maps are rebuilt with converted elements while map keys
     * stay as they are, and any other type throws. Example: [1, {k: reference x}] becomes [1, {k:
     * the string wrapping x}].
     */
    fun toCacheValue(value: Any?): Any? {
        if (value == null) {
            return null
        }

        if (value is String || value is Boolean || value is Int || value is Long || value is Double || value is RecordValue) {
            return value
        } else if (value is CacheReference) {
            return "ApolloCacheReference{" + value.key + '}'
        } else if (value is List<*>) {
            return value.map {
                toCacheValue(it)
            }
        } else if (value is Map<*, *>) {
            val result = mutableMapOf<Any?, Any?>()
            for ((k, v) in value) {
                result.put(k, toCacheValue(v))
            }

            return result
        } else {
            throw IllegalStateException("Unsupported record value type: '$value'")
        }
    }

    /**
     * Each constant is built once per mode, so every caller shares the same instance.
     */
    val CONVERT_INTERCEPTOR = ChainInterceptor(0)

    val PRIMARY_INTERCEPTOR = ChainInterceptor(1)

    val STORE_INTERCEPTOR = ChainInterceptor(2)

    val RETRY_INTERCEPTOR = ChainInterceptor(3)

    val FETCH_INTERCEPTOR = ChainInterceptor(4)


}
