/*
 * An LRU cache whose behavior depends on scope, set by the constructor. Scope 0 holds at most 20
 * entries and fills misses from configs stored through a PlayAction. Scope 1 weighs each
 * CacheEntry by its own size and reports removals to an EvictionListener. Overrides defer to the
 * superclass outside their scope.
 */
package app.dispatch4

import app.cache.CacheEntry
import app.cache.CacheKey
import app.cache.EvictionListener
import app.checks.Checks
import app.bridge.DelegatingHolder
import app.store.EntryStore
import app.sync.CacheLock
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.measurement.e0_2

class LruLoadCache : h0_2 {

    val scope: Int

    val owner: Any?

    constructor(workerScope: PlayAction) : super(20) {
        this.scope = 0
        this.owner = workerScope
    }

    constructor(maxSize: Int, bundle: DelegatingHolder?) : super(maxSize) {
        this.scope = 1
        this.owner = bundle
    }

    // On a cache miss the stored config is loaded and its entry is read from a snapshot of the cache.
    override fun c(appId: Any?): Any? {
        // The scope-1 cache never loads on a miss.
        if (this.scope != 0) return super.c(appId)
        val id = appId as String?
        Checks.checkNotEmpty(id)
        val PlayAction4 = this.owner as PlayAction
        PlayAction4.checkInitialized()
        Checks.checkNotEmpty(id)
        val buckets = PlayAction4.manager.storage
        SizeModifiers.checkReady(buckets)
        // A miss with no stored config returns null.
        val remoteConfig = buckets.findConfig(id) ?: return null
        val obj = PlayAction4.host as PlayerViewModel2
        val owner2 = obj.logger
        PlayerViewModel2.checkReady(owner2)
        val verboseLog = owner2.verbose
        verboseLog.log(id, "Populate EES config from database on cache miss. appId")
        val entryBillingClient2 = PlayAction4.parseConfig(id, remoteConfig.bytes as ByteArray)
        // The parsed config is stored first, so the snapshot below already contains it.
        PlayAction4.storeConfig(id, entryBillingClient2)
        val k = PlayAction4.configCache
        // The entries are copied under the CacheLock, so the lookup reads a consistent map instead
        // of one being changed concurrently.
        val bundle = synchronized(k.g as CacheLock) {
            val entries = (k.b as EntryStore).map.entries
            val copy = LinkedHashMap<Any?, Any?>(entries.size)
            for ((key, value) in (k.b as EntryStore).map.entries) {
                copy[key] = value
            }
            copy
        }
        return bundle[id] as e0_2?
    }

    // Hands the removed entry's values to the listener.
    override fun d(key: Any?, oldValue: Any?, newValue: Any?) {
        if (this.scope != 1) {
            super.d(key, oldValue, newValue)
            return
        }
        val cacheKey = key as CacheKey?
        val oldEntry = oldValue as CacheEntry?
        val newEntry = newValue as CacheEntry?
        ((this.owner as DelegatingHolder?)!!.store as EvictionListener).onEvicted(cacheKey, oldEntry!!.value, oldEntry.metadata, oldEntry.size)
    }

    /**
     * In scope 1 each entry counts as its own size, so maxSize bounds the summed sizes rather than
     * the entry count.
     */
    override fun o(key: Any?, value: Any?): Int {
        if (this.scope != 1) return super.o(key, value)
        val cacheKey = key as CacheKey?
        return (value as CacheEntry).size
    }
}
