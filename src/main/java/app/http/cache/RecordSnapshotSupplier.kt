/*
 * Builds a map-shaped snapshot of cached records, with kind choosing one of two roles. Kind 0
 * holds the store's read lock while a kind-1 instance produces the raw dump. It then turns each
 * class entry into a class name mapped to its records, and each record into a pair of its field
 * count and converted fields. Any other kind reads the lazily created CacheHolder and merges its
 * entry keys with the dump of the next CacheExtras.
 */
package app.http.cache

import app.coldstart.MultiDelegate
import extras.CacheExtras
import app.handlers.MultiRouteHub
import holders.CacheHolder
import holders.CacheWatcher
import java.util.concurrent.locks.ReentrantReadWriteLock
import records.CacheRecord
import kotlin.reflect.KClass

class RecordSnapshotSupplier(private val hub: MultiRouteHub, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val delegate = hub.quinary as MultiDelegate
                val dumpBlock = RecordSnapshotSupplier(hub, 1)
                // the raw dump is taken under the store's read lock
                val readLock = (delegate.target as ReentrantReadWriteLock).readLock()
                readLock.lock()
                // The unlock sits in finally so that a failing dump never leaves the read lock
                // held; the conversion below runs only after the lock is released.
                val snapshot = try {
                    dumpBlock.invoke()
                } finally {
                    readLock.unlock()
                }
                snapshot as Map<*, *>
                return snapshot.map { (cacheClass, records) ->
                    cacheClass as KClass<*>
                    records as Map<*, *>
                    Pair(
                        cacheClass.qualifiedName ?: cacheClass.toString(),
                        records.mapValues list@{ (_, record) ->
                            record as CacheRecord

                            val fieldCount = record.fields.size
                            val fields = record.fields

                            val converted = fields.mapValues { (_, fieldValue) ->
                                CacheUtils.toCacheValue(fieldValue)
                            }

                            // Example: a record with fields {a: 1, b: "x"} becomes Pair(2, {a: 1,
                            // b: "x"}).
                            return@list Pair(fieldCount, converted)
                        }
                    )
                }.toMap()
            }

            else -> {
                return ((hub.quaternary as Lazy<*>).value as CacheHolder).let { cache ->
                    mapOf<KClass<*>, Map<*, *>>(
                        CacheHolder::class to cache.entries.mapValues { (_, watcher) ->
                            watcher as CacheWatcher
                            null
                        },
                    ) + ((cache.nextCache as CacheExtras?)?.dump() ?: emptyMap())
                }
            }
        }

    }
}
