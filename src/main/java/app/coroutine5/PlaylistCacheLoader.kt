/*
 * Loads the video playlists for one content id, serving the stored copy while it is fresh and
 * otherwise refetching pages through the repository and storing them. Staleness comes from a
 * last-update timestamp read in a database transaction, checked against a configured delay in
 * minutes and against the calendar day. A refetch either gets one first page on the IO dispatcher
 * or refetches as many pages as the cached list spans in parallel under a semaphore. Saved videos
 * are re-read from storage, and exceptions other than cancellation become typed failures inside
 * the Result.
 */
package app.coroutine5

import app.bootstrap.AppUtils
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.failures.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.videocache.VideoCollectionExpiryDao
import com.priraro.liskov.core.network.model.video.VideoPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import retrofit2.HttpException

internal class PlaylistCacheLoader(
    private val contentId: String,
    private val repository: VideoRepository,
    private val forceRefresh: Boolean

) {
    suspend fun CoroutineScope.load(): Result<List<VideoPlaylist>> {
        return try {
            val cachedCollections: List<VideoPlaylist> = repository.loadVideo(contentId)
            val refreshDelayMillis: Long =
                TimeUnit.MINUTES.toMillis(repository.configRepository.getLongSetting())

            val expiryDao: VideoCollectionExpiryDao = repository.getVideoCollectionExpiryDao()

            // A missing timestamp becomes 0, so the first check below always marks the cache
            // expired.
            val lastUpdateTimestamp: Long = AppUtils.performTransaction(expiryDao.database, true, false) { connection ->
                expiryDao.readLastUpdate(connection, contentId)
            } ?: 0L

            // The cache is stale once the refresh delay has passed or the calendar day has changed.
            val now = System.currentTimeMillis()
            val expired: Boolean = when {
                now >
                    lastUpdateTimestamp + refreshDelayMillis ->
                    true
                // Compares whole days since the epoch, which are UTC days: an update at 23:50 UTC
                // followed by a call at 00:10 UTC is expired even with a 60 minute delay.
                TimeUnit.MILLISECONDS.toDays(now) >
                    TimeUnit.MILLISECONDS.toDays(lastUpdateTimestamp) ->
                    true
                else ->
                    false
            }
            // An empty cache is never served, and forceRefresh skips the cache even when it is
            // fresh.
            if (cachedCollections.isNotEmpty() && !expired && !forceRefresh) {
                return Result.success(cachedCollections)
            }
            val pageSize: Int = repository.configRepository.getBatchSize()
            val fetched: List<VideoPlaylist> = if (cachedCollections.isNotEmpty()) {
                // Worked example: 5 pages per batch and a page size of 20 give 100 items per
                // request, so 250 cached playlists give ceil(2.5) = 3 requests for pages 0, 1 and
                // 2.
                val cachedItemCount: Int = repository.configRepository.getPagesPerBatch() * pageSize
                val totalPages = max(1, ceil(cachedCollections.size.toFloat() / cachedItemCount).toInt())
                // awaitAll keeps page order. If any fetch throws, coroutineScope cancels the other
                // fetches and rethrows, and the catch blocks below map the error.
                val semaphore = Semaphore(repository.configRepository.getMaxConcurrentRequests())
                // Refetch every cached page in parallel, limited by the semaphore.
                coroutineScope {
                    (0 until totalPages).map { page ->
                        async {
                            semaphore.withPermit {
                                repository.fetchPlaylistPage(contentId, page, cachedItemCount)
                            }
                        }
                    }.awaitAll()
                }
            } else {
                // With nothing cached, only the first page is fetched, using the plain page size.
                listOf(withContext(repository.ioDispatcher) {
                    repository.fetchPlaylistPage(contentId, 0, pageSize)
                })
            }
            // The key of the first fetched page is stored together with all the fetched videos.
            val lastKey: String = fetched.firstOrNull()?.key ?: ""
            val freshCollections = fetched.flatMap { collection -> collection.videos }
            // When the fetch yields no videos nothing is written, so the result below comes from
            // the existing store.
            if (freshCollections.isNotEmpty()) {
                repository.videoDao.save {
                    repository.storeVideos(contentId, freshCollections, lastKey)
                }
            }
            // Returns the stored rows rather than the fetched pages, so callers see whatever
            // storeVideos kept.
            Result.success(repository.loadVideo(contentId))
        } catch (cancelled: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught and wrapped by the generic
            // Exception branch at the end.
            throw cancelled
        } catch (httpStatus: HttpStatusException) {
            Result.failure(HttpError(
                code = httpStatus.statusCode,
                cause = httpStatus,
                info = ErrorInfo(121, contentId = contentId)
            ))
        } catch (networkError: ApolloNetworkError) {
            // Network failures from Apollo are sorted by their underlying socket cause into
            // offline, timeout or a general Apollo error.
            val type = when (networkError.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(
                type = type,
                cause = networkError,
                info = ErrorInfo(121, contentId = contentId)
            ))
        } catch (graphqlError: ApolloError) {
            // Must stay after the ApolloNetworkException branch, because that type is a subclass
            // of ApolloException and would otherwise never be reached.
            Result.failure(ApolloFailure(
                type = ErrorType.APOLLO_ERROR,
                cause = graphqlError,
                info = ErrorInfo(121, contentId = contentId)
            ))
        } catch (timeout: SocketTimeoutException) {
            Result.failure(NetworkFailure(
                kind = NetworkErrorKind.NETWORK_TIMEOUT,
                cause = timeout,
                info = ErrorInfo(125, contentId = contentId)
            ))
        } catch (dns: UnknownHostException) {
            Result.failure(
                NetworkFailure(
                kind = NetworkErrorKind.NETWORK_OFFLINE,
                cause = dns,
                info = ErrorInfo(125, contentId = contentId)
            ))
        } catch (connect: ConnectException) {
            Result.failure(NetworkFailure(
                kind = NetworkErrorKind.NETWORK_OFFLINE,
                cause = connect,
                info = ErrorInfo(125, contentId = contentId)
            ))
        } catch (httpException: HttpException) {
            val status = httpException.code()
            // The request URL is only available when the Retrofit response carries a raw request,
            // otherwise it is null.
            val urlString = httpException.response()?.raw()?.request?.url?.toString()
            Result.failure(HttpError(
                code = status,
                cause = httpException,
                info = ErrorInfo(
                    code = 116,
                    url = urlString,
                    contentId = contentId,
                    cacheKey = httpException.code().toString()
                )
            ))
        } catch (apiError: ApiErrorException) {
            // SDK exceptions are passed through unchanged, without any added ErrorInfo.
            Result.failure(apiError)
        } catch (unknown: Exception) {
            Result.failure(ApolloFailure(
                type = ErrorType.GENERIC_ERROR,
                cause = unknown,
                info = ErrorInfo(121, contentId = contentId)
            ))
        }
    }
}
