/*
 * Provides the video data layer: it reads and deletes video and collection rows through Room and
 * runs config, analytics, consent and JSON work on an injected dispatcher. Database calls go
 * through Room's performSuspending against the db of the relevant DAO, with flags choosing
 * read-only and transaction mode per call. Each other operation hands a suspend block to
 * withContext on ioDispatcher and casts the block's return value to the declared Result type.
 * Query rows are turned into playlist items built with the environment's base URL.
 */
package app.coroutine5

import analytics4.AnalyticsRepository
import androidx.room.util.performSuspending
import app.config4.EnvironmentProvider
import app.content3.ConnectionAction
import app.content3.EntityWriter
import app.content3.MultiActionFunction
import app.content3.PlaylistVideosDao
import app.content3.QueryAction
import app.content3.TrackDao
import app.content3.VideoDaoHolder
import app.content3.VideoQueryFunction
import app.coroutines12.ActionContinuation
import app.player.model.VideoCollection2
import app.player.ui.FetchVideoSuspend
import app.playlist.toPlaylistItems
import app.remoteconfig2.RemoteConfigSource
import app.video.VideoSuspendLambda
import com.priraro.liskov.core.network.restapi.VideoApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import media.JsonDecoder

class VideoRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val configRepository: RemoteConfigSource,
    private val analyticsRepository: AnalyticsRepository,
    private val videoApiService: VideoApiService,
    private val videoDao: TrackDao,
    private val chapterDao: EntityWriter,
    val videoHomeCollectionDao: PlaylistVideosDao,
    val videoCollectionExpiryDao: VideoDaoHolder,
    private val environmentProvider: EnvironmentProvider,
    private val jsonHelper: JsonDecoder
) {
    /**
     * The block runs on ioDispatcher and the caller suspends until it completes; whatever it
     * returns is discarded.
     */
    suspend fun syncVideo(videoId: Int) {
        withContext(ioDispatcher, VideoSuspendLambda(this, videoId, null, 7))
    }

    suspend fun loadCollections(): List<VideoCollection2> {
        // Read-only query run inside a transaction
        val rows = performSuspending(videoHomeCollectionDao.db, true, true, ConnectionAction(videoHomeCollectionDao, 1))
        // Each row yields one VideoCollection2 in query order, so an empty query result gives an
        // empty list.
        return rows.map { row ->
            val collection = row.collection
            VideoCollection2(
                collection.title,
                collection.description,
                collection.id,
                toPlaylistItems(collection.id, collection.title, environmentProvider.baseUrl(), row.videos)
            )
        }
    }

    suspend fun loadVideo(videoId: String): List<Any?> {
        // A null title falls back to an empty string so toPlaylistItems always gets a non-null
        // title; the two reads here run outside a transaction, each as its own read-only call.
        val title = performSuspending(videoDao.db, true, false, VideoQueryFunction(videoId, 28)) ?: ""
        val playlist = performSuspending(videoDao.db, true, false, MultiActionFunction(videoId, videoDao, 0))
        return toPlaylistItems(videoId, title, environmentProvider.baseUrl(), playlist)
    }

    /**
     * Steps run in order: read the expired ids, delete each through deleteVideoCollection, then
     * run one final write in a transaction; an exception in the loop stops it and skips that final
     * write.
     */
    suspend fun deleteExpiredCollections(): Unit {
        val expiredCollections = performSuspending(videoHomeCollectionDao.db, true, false, QueryAction(22))
        expiredCollections.forEach { deleteVideoCollection(it) }
        // Write run inside a transaction once every expired collection is gone
        performSuspending(videoHomeCollectionDao.db, false, true, QueryAction(23))
    }

    suspend fun getConfigValue(key: String): Result<String> {
        // Whatever the block returns is cast to Result<String> at this call, so the block itself
        // decides success or failure.
        return withContext(ioDispatcher, ActionContinuation(11, this, key, null)) as Result<String>
    }

    suspend fun fetchAnalytics(url: String, event: String): Result<Any?> {
        return withContext(ioDispatcher, FetchVideoSuspend(this, url, event, null)) as Result<Any?>
    }

    suspend fun setAnalyticsConsent(showMessage: Boolean): Result<String> {
        return withContext(ioDispatcher, CachedPageFetch(this, showMessage, null)) as Result<String>
    }

    suspend fun storeJson(jsonStr: String, isEvsJson: Boolean): Result<Any?> {
        return withContext(ioDispatcher, StoreJsonSuspend(jsonStr, this, isEvsJson, null)) as Result<Any?>
    }

    suspend fun deleteVideoCollection(collectionId: String): Unit {
        // These are two separate write transactions on two DAOs' databases, so if the first
        // throws, the second never runs.
        performSuspending(videoDao.db, false, true, VideoQueryFunction(collectionId, 27))
        performSuspending(videoCollectionExpiryDao.db, false, true, VideoQueryFunction(collectionId, 26))
    }
}
