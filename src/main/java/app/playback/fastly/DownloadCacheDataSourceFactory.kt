/*
 * Pairs a download-cache source with a network source for each request and hands both to a
 * SwitchingDataSource. The factory passes itself along, so the switching source can read
 * masterUri, downloadIndex and the released flag.
 */
package app.playback.fastly

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.DownloadIndex
import media.playback.subtitle.SwitchingDataSource

/**
 * Creates data sources that switch between the download cache and the network.
 * The master URI is kept without its query.
 */
@OptIn(UnstableApi::class)
internal class DownloadCacheDataSourceFactory(
    masterUri: Uri,
    downloadIndex: DownloadIndex,
    private val downloadCacheFactory: CacheDataSource.Factory,
    private val networkFactory: SourceDataSourceFactory,
) : DataSource.Factory {

    /**
     * The query is cleared once here, so two master URIs that differ only in their query give the
     * same value.
     */
    val masterUri: Uri = masterUri.buildUpon().clearQuery().build()
    val downloadIndex = downloadIndex

    /**
     * Volatile because this flag may be written on one thread and read by data sources working on
     * other threads.
     */
    @Volatile
    var released = false

    /**
     * Each call makes a fresh cache source and network source, so no two returned sources share
     * either one.
     */
    override fun createDataSource(): DataSource {
        val cacheDataSource = downloadCacheFactory.createDataSource()
        val networkDataSource = networkFactory.createDataSource()
        return SwitchingDataSource(this, cacheDataSource, networkDataSource)
    }
}
