/*
 * Serves video items and home collections from local database tables, calling the video API only
 * when a single video has no valid cached copy, and removes stale entries from those tables. Most
 * public calls switch to the injected IO dispatcher and return a Result instead of throwing.
 * loadVideoById turns every failure except coroutine cancellation into a typed SDK exception
 * carrying an ErrorInfo. Each deletion here removes the id from both the video table and the
 * collection expiry table, so the two stay in step.
 */
package app.video

import com.priraro.liskov.core.network.model.video.VideoCollection
import com.priraro.liskov.core.network.restapi.VideoApiService
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import app.db.ChapterDao
import app.db.VideoDao
import app.db.VideoCollectionExpiryDao
import app.db.VideoHomeCollectionDao
import app.remoteconfig2.RemoteConfigSource
import app.analytics.AnalyticsRepository
import config.EnvironmentProvider
import app.media3.JsonParser
import app.failure.ExceptionMapper
import app.video.VideoItemMapper
import app.video.model.HomeVideoCollection
import app.video.db.VideoHomeCollectionEntity
import app.video.VideoItemState
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import sdk.error.TypedException

class VideoRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val configRepository: RemoteConfigSource,
    private val analyticsRepository: AnalyticsRepository,
    private val videoApiService: VideoApiService,
    private val videoDao: VideoDao,
    private val chapterDao: ChapterDao,
    private val videoHomeCollectionDao: VideoHomeCollectionDao,
    private val videoCollectionExpiryDao: VideoCollectionExpiryDao,
    private val environmentProvider: EnvironmentProvider,
    private val jsonHelper: JsonParser
) {
    /**
     * Fetches the collection first; mapCatching runs only if that fetch succeeded, and any
     * exception thrown while loading chapters becomes a failed Result. The chapter list itself is
     * discarded, because the if without else makes the block Unit.
     */
    suspend fun saveCollection(id: String, includeChapters: Boolean): Result<Unit> = withContext(ioDispatcher) {
        val fetchResult = fetchVideoBundle(id, null)

        fetchResult.mapCatching {
            if (includeChapters) {
                loadVideoChapters(id)
            }
        }
    }

    /**
     * Reads rows on the caller's context, with no dispatcher switch, and builds one
     * HomeVideoCollection per stored collection with its videos converted to VideoItemState.
     */
    suspend fun loadHomeCollections(): List<HomeVideoCollection> {
        return videoHomeCollectionDao.getAll().map { collectionWithVideos ->
            val collection = collectionWithVideos.collectionInfo
            val videos = VideoItemMapper.toVideoItemList(collection.playlistId, collection.name, environmentProvider.websiteUrl, collectionWithVideos.videos)
            HomeVideoCollection(
                title = collection.name,
                cachedAt = collection.updatedAt,
                collectionId = collection.playlistId,
                videos = videos
            )
        }
    }

    /**
     * Checks the cache first, then the network. On a fresh fetch the entity is saved before the
     * result is returned, so the next call for the same id can be served from the cache while the
     * entry is still valid.
     */
    suspend fun loadVideoById(id: String): Result<VideoItemState> {
        return try {
            val cachedVideo = videoDao.findById(id)
            if (cachedVideo != null) {
                // The cached copy is served only while it is still valid
                val result = VideoItemMapper.toPlaylistEntryWithDefaults(
                    cachedVideo,
                    environment = environmentProvider.websiteUrl
                ).takeIf { it.isValid(System.currentTimeMillis()) }

                // takeIf yields null for an expired entry, so a stale cached copy falls through to
                // the network fetch. The early return leaves the whole function from inside the
                // try.
                if (result != null) {
                    return Result.success(result)
                }
            }

            // API failures are mapped first; the mapped error then goes through the handlers below
            val freshVideo = try {
                videoApiService.getVideoById(id).data
            } catch (e: Exception) {
                // The mapped error is thrown from inside the outer try, so it is matched against
                // the catch clauses below, in their order.
                throw ExceptionMapper.mapExceptionToError(e, jsonHelper)
            }
            // The entity is stamped with the current time, and that timestamp is what the cached
            // path later passes to isValid.
            val entityVideo = VideoItemMapper.mapVideo(freshVideo, System.currentTimeMillis())

            videoDao.saveVideo(entityVideo)

            val result = VideoItemMapper.toPlaylistEntryWithDefaults(
                entityVideo,
                environment = environmentProvider.websiteUrl
            )
            Result.success(result)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates to the caller instead of being
            // reported as a failed Result.
            throw e
        } catch (e: ApolloHttpException) {
            Result.failure(
                HttpFailure(
                    e.statusCode,
                    e,
                    ErrorInfo()
                )
            )
        } catch (e: ApolloNetworkException) {
            // The cause decides the category. For example, a wrapped UnknownHostException gives
            // NETWORK_OFFLINE, a SocketTimeoutException gives NETWORK_TIMEOUT, and any other
            // cause, including null, gives APOLLO_ERROR.
            val category = when (e.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            Result.failure(
                TypedException(
                    category,
                    e,
                    ErrorInfo()
                )
            )
        } catch (e: ApolloException) {
            Result.failure(
                TypedException(
                    ErrorCategory.APOLLO_ERROR,
                    e,
                    ErrorInfo()
                )
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                ErrorCodeException(
                    NetworkErrorKind.NETWORK_TIMEOUT,
                    e,
                    ErrorInfo()
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                ErrorCodeException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    e,
                    ErrorInfo()
                )
            )
        } catch (e: ConnectException) {
            Result.failure(
                ErrorCodeException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    e,
                    ErrorInfo()
                )
            )
        } catch (e: HttpException) {
            // The HTTP status is used both as the failure code and as its string form in
            // ErrorInfo. The request URL is taken from the raw response and is null when no
            // response is attached.
            Result.failure(
                HttpFailure(
                    e.code(),
                    e,
                    ErrorInfo(
                        requestUrl = e.response()?.raw()?.request?.url?.toString(),
                        apiErrorCode = e.code().toString(),
                    )
                )
            )
        } catch (e: SdkBaseException) {
            // Already-typed SDK exceptions pass through unwrapped. This clause must stay ahead of
            // the generic Exception clause, or they would be wrapped as GENERIC_ERROR.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                TypedException(
                    ErrorCategory.GENERIC_ERROR,
                    e,
                    ErrorInfo()
                )
            )
        }
    }

    /**
     * The video the API names by [key] (a deep link's video key): the cached copy while its stream
     * URLs are valid, else fetched and cached. API failures come back mapped by ExceptionMapper;
     * cancellation is rethrown.
     */
    suspend fun loadVideoByKey(key: String): Result<VideoItemState> = withContext(ioDispatcher) {
        try {
            val cached = videoDao.findByKey(key)
                ?.let { VideoItemMapper.toPlaylistEntryWithDefaults(it, environmentProvider.websiteUrl) }
            if (cached != null && cached.isValid(System.currentTimeMillis())) {
                return@withContext Result.success(cached)
            }
            val freshVideo = try {
                videoApiService.getVideoByKey(key).data
            } catch (e: Exception) {
                throw ExceptionMapper.mapExceptionToError(e, jsonHelper)
            }
            val entityVideo = VideoItemMapper.mapVideo(freshVideo, System.currentTimeMillis())
            videoDao.saveVideo(entityVideo)
            Result.success(VideoItemMapper.toPlaylistEntryWithDefaults(entityVideo, environmentProvider.websiteUrl))
        } catch (e: CancellationException) {
            throw e
        } catch (e: SdkBaseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(TypedException(ErrorCategory.GENERIC_ERROR, e, ErrorInfo()))
        }
    }

    /**
     * Stores the video home's collections and their playlists' videos, as the feed loads, for the
     * vertical player to read (loadVideoChapters): the first commit's SaveVideosAction, whose steps
     * app.coroutine5.SyncVideoCollectionsJob.syncCollections holds. The stored home goes first,
     * every collection gets its row, and each playlist with videos gets them in the feed's order.
     */
    suspend fun saveVideos(collections: List<VideoCollection>): Unit = withContext(ioDispatcher) {
        clearExpiredCollections()
        val now = System.currentTimeMillis()
        videoHomeCollectionDao.insertAll(collections.map { VideoHomeCollectionEntity(it.playlist.id, it.name, it.type, it.order, now) })
        collections.filter { it.playlist.videos.isNotEmpty() }.forEach { collection ->
            val playlist = collection.playlist
            videoDao.savePlaylistVideos(playlist.id, playlist.key.orEmpty(), playlist.videos.map { VideoItemMapper.mapVideo(it, now) })
        }
    }

    suspend fun clearExpiredCollections() {
        // Expired ids are read before anything is deleted, so the list is captured before the
        // expired collection rows are removed.
        val expiredIds = videoHomeCollectionDao.getExpiredIds()
        expiredIds.forEach { deleteVideo(it) }
        videoHomeCollectionDao.deleteExpiredSaved()
    }

    /**
     * A missing collection title falls back to an empty string, so the result is built even when
     * the collection row is absent.
     */
    suspend fun loadVideoChapters(collectionId: String): List<VideoItemState> {
        val title = videoDao.getCollectionTitle(collectionId) ?: ""
        val videos = videoDao.getVideosForCollection(collectionId)
        return VideoItemMapper.toVideoItemList(collectionId, title, environmentProvider.websiteUrl, videos)
    }

    suspend fun removeVideos(collectionId: List<String>): Result<Unit> {
        return withContext(ioDispatcher) {
            // The first failing delete stops the loop. Ids deleted before it stay deleted, and the
            // exception is returned as a failed Result.
            runCatching {
                collectionId.forEach { id ->
                    videoDao.deleteById(id)
                    videoCollectionExpiryDao.deleteById(id)
                }
            }
        }
    }

    /**
     * Runs on the caller's context and does not catch anything, so a DAO failure propagates to the
     * caller.
     */
    suspend fun deleteVideo(id: String) {
        videoDao.deleteById(id)
        videoCollectionExpiryDao.deleteById(id)
    }

    suspend fun syncWithConfig(forceRefresh: Boolean): Result<Unit> {
        return withContext(ioDispatcher) {
            // The flag is passed as an Int: true gives 1 and false gives 0.
            runCatching { refreshCollection(if (forceRefresh) 1 else 0) }
        }
    }

    suspend fun fetchVideo(id: String): Result<VideoItemState> {
        // Only moves the work to the IO dispatcher. loadVideoById already wraps failures in its
        // Result.
        return withContext(ioDispatcher) { loadVideoById(id) }
    }

    suspend fun fetchVideoBundle(id: String, moreLaterId: String?): Result<List<VideoItemState>> {
        return withContext(ioDispatcher) {
            // Loads chapters from the local tables for id, and any exception becomes a failed
            // Result.
            runCatching { loadVideoChapters(id) }
        }
    }

    /**
     * Completes after switching to the IO dispatcher, whatever albumId is passed.
     */
    suspend fun refreshCollection(albumId: Int): Unit = withContext(ioDispatcher) {}
}
