/*
 * Wraps an upstream factory so that each data source it creates reads through a named disk cache,
 * keyed by the supplied key factory.
 */
package app.playback.fastly

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import app.player2.PlayerCacheHolder

/**
 * Creates data sources that read through the shared "playerkit_cache" disk cache,
 * loading missing data from [upstreamFactory].
 */
class CacheDataSourceFactory(
    private val appContext: Context,
    private val upstreamFactory: DataSource.Factory,
    private val maxCacheMb: Long,
    private val cacheKeyFactory: CacheKeyFactory,
) : DataSource.Factory {

    /**
     * A new CacheDataSource.Factory is built on every call, and the cache comes from
     * PlayerCacheHolder by name and size. FLAG_IGNORE_CACHE_ON_ERROR makes a request that hits a
     * cache error go on from the upstream alone instead of failing.
     */
    override fun createDataSource(): DataSource =
        CacheDataSource.Factory()
            .setCache(PlayerCacheHolder.getCache(appContext, "playerkit_cache", maxCacheMb))
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setCacheKeyFactory(cacheKeyFactory)
            .createDataSource()
}
