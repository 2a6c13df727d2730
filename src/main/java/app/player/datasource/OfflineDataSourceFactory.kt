/*
 * Produces data sources that pair a download-cache reader with a network reader for one media URI.
 * Each produced LiveOfflineDataSource gets this factory itself, so it sees canonicalUri and the
 * shared isDownloadSettled flag.
 */
package app.player.datasource

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.DownloadIndex
import app.media2.OfflineAwareDataSourceFactory
import app.player.live.LiveOfflineDataSource

class OfflineDataSourceFactory(
    masterUri: Uri,
    val downloadIndex: DownloadIndex,
    val downloadCacheFactory: CacheDataSource.Factory,
    val networkFactory: OfflineAwareDataSourceFactory
) : DataSource.Factory {

    val canonicalUri: Uri

    /**
     * Volatile so that a write on one thread is visible to data sources reading the flag on other
     * threads.
     */
    @Volatile
    var isDownloadSettled = false

    init {
        this.canonicalUri = masterUri.buildUpon().clearQuery().build()
    }

    override fun createDataSource(): DataSource {
        // Pairs a download-cache source with a network source; the data source reads this factory's state
        val downloadCache = downloadCacheFactory.createDataSource()
        val network = networkFactory.createDataSource()

        return LiveOfflineDataSource(this, downloadCache, network)
    }
}
