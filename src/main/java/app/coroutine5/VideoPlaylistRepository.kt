/*
 * Serves a playlist's videos either from the local cache or through a remote fetch.
 * fetchCachedPlaylist returns cached items only when rows exist and the last refresh falls both
 * within the configured number of minutes and on the same day; otherwise it returns null. The
 * override c runs RemoteFetchCoroutine on the IO dispatcher and passes it this repository, which
 * provides the DAOs, services and settings.
 */
package app.coroutine5

import analytics4.AnalyticsRepository
import app.config4.EnvironmentProvider
import app.content3.TrackDao
import app.content3.VideoDaoHolder
import app.remoteconfig2.RemoteConfigSource
import app.shared.util.AppUtils
import com.priraro.liskov.core.network.model.video.VideoPlaylist
import com.priraro.liskov.core.network.restapi.VideoApiService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import media.JsonDecoder
import app.collections3.e2_2
import app.collections3.k2_2
import app.collections3.l2_2

class VideoPlaylistRepository(
    val ioDispatcher: CoroutineDispatcher,
    val playlistId: String,
    val forceRefresh: Boolean,
    val videoApiService: VideoApiService,
    val videoDao: TrackDao,
    val videoCollectionExpiryDao: VideoDaoHolder,
    val configRepository: RemoteConfigSource,
    val analyticsRepository: AnalyticsRepository,
    val environmentProvider: EnvironmentProvider,
    val jsonHelper: JsonDecoder
):k2_2() {

    /**
     * Always returns null, whatever state is passed in.
     */
    override fun a(state: l2_2): Any? {
        return null
    }

    override suspend fun c(params: e2_2): Any? = withContext(ioDispatcher, RemoteFetchCoroutine(params, this))

    companion object {
            suspend fun fetchCachedPlaylist(repo: VideoPlaylistRepository): VideoPlaylist? {
            val videoDao = repo.videoDao
            val playlistId = repo.playlistId

            val cachedVideos = videoDao.runInTransaction {
                app.content3.AppUtils.getVideosByCollectionId(videoDao, playlistId)
            }
            if (cachedVideos.isEmpty()) return null

            // The setting is in minutes, so a value of 30 becomes 1,800,000 ms.
            val refreshDuration = TimeUnit.MINUTES.toMillis(repo.configRepository.getLongSetting())

            val videoCollectionExpiryDao = repo.videoCollectionExpiryDao
            val lastRefreshedTime = videoCollectionExpiryDao.runInTransaction {
                videoCollectionExpiryDao.getLastRefreshedTimeByDataType(playlistId)
            } ?: 0L
            val currentTime = System.currentTimeMillis()

            // the cache expires after the refresh duration or once a new day has begun
            val unit = TimeUnit.MILLISECONDS
            // toDays counts whole days since the epoch, so the day changes at UTC midnight: a
            // refresh at 23:50 UTC is already stale at 00:10 UTC.
            val isNewDay = unit.toDays(currentTime) > unit.toDays(lastRefreshedTime)
            // The comparison is strict: a cache refreshed at T with a 30-minute duration is still
            // used at exactly T plus 30 minutes.
            if (currentTime > lastRefreshedTime + refreshDuration || isNewDay) return null

            val response = videoDao.runInTransaction {
                videoDao.getPlaylistResponseByPlaylistId(playlistId)
            }

            return AppUtils.toPlaylistItems(playlistId,  response.orEmpty(), repo.environmentProvider.getCountryCode(), cachedVideos)
        }
    }
}
