/*
 * Gives players a data source that reads media through a disk cache of up to 50 MB and fetches
 * misses over HTTP. Requests go through cacheDataSourceFactory, which keys entries with
 * EcoCacheKeyFactory, stores them in simpleCache and loads missing data with
 * httpDataSourceFactory. The stream-key members are returned as they are.
 */
package com.priraro.lamarr.features.video.player

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import kotlinx.coroutines.Job
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class VideoPlayerCacheDataSource(context: Context) : DataSourceFactory {

    private val jobPool = ConcurrentHashMap<String, Job>()
    private val cacheStreamKeys = arrayListOf(
        StreamKey(0, 0),
        StreamKey(1, 0),
        StreamKey(2, 0)
    )

    /**
     * Transfers are reported to the shared bandwidth meter, and redirects that switch between HTTP
     * and HTTPS are followed.
     */
    private var httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource
        .Factory()
        .setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context))
        .setAllowCrossProtocolRedirects(true)

    private val ecoCacheKeyFactory = EcoCacheKeyFactory()

    /**
     * SimpleCache locks its folder, so a second instance on cacheDir/exo in the same process
     * fails. Least recently used content is evicted past 52,428,800 bytes.
     */
    private val simpleCache =
        SimpleCache(
            File(context.cacheDir.absolutePath + "/exo"),
            LeastRecentlyUsedCacheEvictor((50 * 1024 * 1024).toLong()),
            StandaloneDatabaseProvider(context)
        )

    /**
     * With FLAG_IGNORE_CACHE_ON_ERROR, a cache read error sends reads upstream instead of failing
     * them.
     */
    private val cacheDataSourceFactory =
        CacheDataSource.Factory()
            .setCache(simpleCache)
            .setCacheKeyFactory(ecoCacheKeyFactory)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    override fun getPlayerDataSourceFactory(): DataSource.Factory = cacheDataSourceFactory

    override fun shouldUseCustomStreamKey(): Boolean = false
    override fun getStreamKey(): List<StreamKey> = cacheStreamKeys

    companion object {
    }
}
