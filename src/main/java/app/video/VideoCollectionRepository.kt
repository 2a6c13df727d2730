/*
 * Loads a playlist's videos as a background worker. runOnDispatcher runs VideoPageLoader on the
 * I/O dispatcher, and getCachedVideoList serves the stored list while the cache is fresh.
 * Freshness comes from the timestamp VideoListSaver writes to the expiry table.
 */
package app.video

import app.analytics.AnalyticsRepository
import app.config.ConfigRepository
import app.audio.track.AudioCacheTable
import app.audio.track.PodcastDao
import config.EnvironmentProvider
import app.json.JsonHelper
import app.mapping.buildVideoCollection
import app.worker.BaseWorker
import app.worker.LoadRequest
import app.worker.WorkerState
import com.priraro.liskov.core.network.restapi.VideoApiService
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VideoCollectionRepository(
    val ioDispatcher: CoroutineDispatcher,
    val playlistId: String,
    val forceRefresh: Boolean,
    val videoApiService: VideoApiService,
    val videoDao: PodcastDao,
    val videoCollectionExpiryDao: AudioCacheTable,
    val configRepository: ConfigRepository,
    val analyticsRepository: AnalyticsRepository,
    val environmentProvider: EnvironmentProvider,
    val jsonHelper: JsonHelper
) : BaseWorker() {

    override suspend fun runOnDispatcher(refresh: LoadRequest): Any? {
        return withContext(ioDispatcher, VideoPageLoader(refresh, this))
    }

    override fun onStateChanged(state: WorkerState): Any? {
        return null
    }

    internal suspend fun getCachedVideoList(): Serializable? {
        val videoList = videoDao.getVideos(playlistId)
        return if (videoList.isNotEmpty()) {
            // cacheExpiryMillis is converted as a count of minutes, so 30 gives 1,800,000 ms.
            val lastFetch = TimeUnit.MINUTES.toMillis(configRepository.cacheExpiryMillis)

            // A missing timestamp becomes 0, which always counts as expired because today's day
            // number exceeds day 0.
            val lastFetchTimestamp = videoCollectionExpiryDao.getLastFetchTimestamp(playlistId) ?: 0L
            val currentTimeMillis = System.currentTimeMillis()

            // The cache expires either after the window or when the UTC day changes, so a fetch at
            // 23:50 UTC is stale at 00:05 UTC even with a 30-minute window.
            val hasExpired = (currentTimeMillis > lastFetchTimestamp + lastFetch
                    || TimeUnit.MILLISECONDS.toDays(currentTimeMillis)
                > TimeUnit.MILLISECONDS.toDays(lastFetchTimestamp))

            if (hasExpired) {
                null
            } else {
                val videoCollectionTitle = videoDao.getCollectionTitle(playlistId) ?: ""
                buildVideoCollection(
                    playlistId,
                    videoCollectionTitle,
                    environmentProvider.getEnvironmentName(),
                    videoList
                )
            }
        } else {
            // With no stored videos there is nothing to serve, so the caller gets null.
            null
        }
    }

}
