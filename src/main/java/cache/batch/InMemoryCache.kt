/*
 * Looks up the given keys through X0 of b, read as a nullable RecordCache, and returns the found
 * records in key order.
 */
package cache.batch

import app.store.CacheHeaders
import app.store.RecordEntry
import cache.store.RecordCache
import com.google.crypto.tink.internal.h_2

internal class InMemoryCache : h_2(12) {
    private val entries = mutableMapOf<String, CacheEntry>()

    override fun X0(keys: Collection<String>, cacheHeaders: CacheHeaders): Collection<RecordEntry> {
        // If b is null, the safe calls yield an empty map, so every key is dropped.
        val loadedEntries = (b as RecordCache?)?.X0(keys, cacheHeaders).orEmpty().associateBy {
            it.key
        }
        return keys.mapNotNull {
            val newEntry = loadedEntries[it]
            val oldEntry = entries[it]

            newEntry
        }
    }
}
