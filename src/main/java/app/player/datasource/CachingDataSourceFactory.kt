/*
 * Builds media3 cache data sources that all read through one process-wide SimpleCache with a
 * least-recently-used evictor, and fall back to the given upstream factory on misses. The cache
 * and its database provider live in CacheHolder once created. Only the first call's context,
 * directory and size limit shape the cache, so later factories with a different maxCacheSizeMb
 * still get that first cache.
 */
package app.player.datasource

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

class CachingDataSourceFactory(
    private val context: Context,
    private val upstreamFactory: DataSource.Factory,
    private val maxCacheSizeMb: Long,
    private val cacheKeyFactory: CacheKeyFactory,
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        // One shared SimpleCache per process, created lazily under the holder's lock
        val sharedCache = CacheHolder.cache ?: synchronized(CacheHolder.lock) {
            CacheHolder.cache ?: run {
                val cacheDir = File(context.cacheDir.absolutePath + "/playerkit_cache")
                // Megabytes to bytes: 100 becomes 104,857,600.
                val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSizeMb * 1048576L)
                // Taking the same lock again while already holding it is allowed because JVM
                // monitors are reentrant.
                val databaseProvider = CacheHolder.databaseProvider ?: synchronized(CacheHolder.lock) {
                    CacheHolder.databaseProvider
                        ?: StandaloneDatabaseProvider(context).also { CacheHolder.databaseProvider = it }
                }
                SimpleCache(cacheDir, evictor, databaseProvider).also { CacheHolder.cache = it }
            }
        }
        return CacheDataSource.Factory().apply {
            setCache(sharedCache)
            setUpstreamDataSourceFactory(upstreamFactory)
            // With this flag, a cache error makes the source bypass the cache and read from
            // upstream.
            setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            // The key factory decides which requests share a cache entry, for example whether URLs
            // that differ only in their query hit the same entry.
            setCacheKeyFactory(cacheKeyFactory)
        }.createDataSource()
    }
}
