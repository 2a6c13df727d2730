/*
 * Returns the stored video chapters for one playlist, fetching fresh ones from the network first
 * when the stored set is empty, stale or a refresh is forced. run() reads the stored chapters and
 * the last-fetch time, then decides between returning them at once or fetching. An empty store
 * gets one fetch, and a populated one is refetched page by page with limited concurrency. Fetched
 * videos from every playlist are merged and written through videoDao, then reread so the result
 * always reflects the database. Every failure except cancellation comes back as Result.failure
 * wrapped in an SDK error type carrying operationName.
 */
package app.video

import app.audio.player.VideoSyncCoroutine
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.sync.tasks.SyncStateMachine
import app.videodb.DaoQueryLambda
import com.priraro.liskov.core.network.model.video.VideoPlaylist
import com.google.android.gms.internal.measurement.k4_2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import qz.a_2
import qz.b_2
import qz.c_2
import retrofit2.HttpException
import sdk.error.CategorizedException
import sdk.error.ErrorCodeException
import sdk.error.SdkBaseException
import sdk.error.TypedException

class PlaylistFetchCoroutine(
    private val operationName: String,
    private val repository: VideoRepository,
    private val forceRefresh: Boolean
) {
    /**
     * Cancellation is rethrown, and every other caught exception becomes a failed Result instead
     * of propagating.
     */
    suspend fun run(): Result<Any?> {
        return try {
            val episodeRepo = repository
            val episodes = episodeRepo.loadVideoChapters(operationName)
            val maxAgeMillis =
                TimeUnit.MINUTES.toMillis(repository.configRepository.getCacheExpiryMillis())
            val episodesDao = repository.getVideoCollectionExpiryDao()
            // Reads the stored time of the last fetch for this playlist from the database
            val lastFetched = (suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                k4_2.G(continuation, episodesDao.database, true, false, DaoQueryLambda(operationName, 6))
            } as Long?) ?: 0L
            // Cached data counts as expired either past the age limit or once the UTC calendar day
            // has changed since the last fetch. With a last fetch at 23:50 UTC, a read at 00:10
            // the next day is expired even under a one-hour limit. A missing timestamp reads as 0,
            // so it always counts as expired.
            val now = System.currentTimeMillis()
            val isCacheExpired =
                now > lastFetched + maxAgeMillis || TimeUnit.MILLISECONDS.toDays(now) > TimeUnit.MILLISECONDS.toDays(
                    lastFetched
                )
            // Stored data is returned only when it is non-empty, fresh and no refresh is forced.
            // An empty store always fetches.
            if (episodes.isNotEmpty() && !isCacheExpired && !forceRefresh) {
                return Result.success(episodes)
            }
            val maxBatchSize = repository.configRepository.getSchemaVersion()
            // With nothing stored, a single VideoSyncCoroutine starting at offset 0 runs on the
            // repository's ioDispatcher, and its one playlist becomes the whole list.
            val allPlaylists: List<VideoPlaylist> = if (episodes.isEmpty()) {
                listOf(
                    withContext(
                        repository.ioDispatcher,
                        VideoSyncCoroutine(0, maxBatchSize, repository, operationName, null)
                    )
                )
            } else {
                val pageSize = repository.configRepository.getMaxCacheSize() * maxBatchSize
                // The page count covers the stored episode count and is never below one. For
                // example, 45 episodes with a page size of 20 give ceil(2.25) = 3 pages.
                val totalPages = max(1, ceil(episodes.size.toFloat() / pageSize).toInt())
                // Limits how many pages are fetched at the same time
                val fetchPermits = bj1.k_2.a(repository.configRepository.getSampleRate())
                coroutineScope(AudioClickLambda2(totalPages, pageSize, fetchPermits, null, operationName, repository))
            }
            // The id of the first playlist labels the whole write, with an empty string when no
            // playlist came back.
            val collectionId = allPlaylists.firstOrNull()?.id ?: ""
            val allEpisodes = ArrayList<Any?>()
            for (collection in allPlaylists) {
                allEpisodes.addAll(collection.videos)
            }
            // The write is skipped when no videos were fetched, so the final read returns whatever
            // was already stored.
            if (allEpisodes.isNotEmpty()) {
                repository.videoDao.execute(
                    SyncStateMachine(repository, operationName, allEpisodes, collectionId, null, 3)
                )
            }
            Result.success(repository.loadVideoChapters(operationName))
        } catch (e: CancellationException) {
            throw e
        } catch (root: b_2) {
            Result.failure(
                ErrorCodeException(
                    root.a(),
                    root,
                    ErrorInfo(121, null, operationName, null, null, null, null, null)
                )
            )
        } catch (root: c_2) {
            // The failure category follows the wrapped cause: an unknown host means offline, a
            // socket timeout means timeout, and anything else is APOLLO_ERROR.
            val category = if (root.cause is UnknownHostException) {
                ErrorCategory.NETWORK_OFFLINE
            } else if (root.cause is SocketTimeoutException) {
                ErrorCategory.NETWORK_TIMEOUT
            } else {
                ErrorCategory.APOLLO_ERROR
            }
            Result.failure(
                CategorizedException(
                    category,
                    root,
                    ErrorInfo(121, null, operationName, null, null, null, null, null)
                )
            )
        } catch (root: a_2) {
            Result.failure(
                CategorizedException(
                    ErrorCategory.APOLLO_ERROR,
                    root,
                    ErrorInfo(121, null, operationName, null, null, null, null, null)
                )
            )
        } catch (root: SocketTimeoutException) {
            Result.failure(
                TypedException(
                    NetworkErrorKind.NETWORK_TIMEOUT,
                    root,
                    ErrorInfo(125, null, operationName, null, null, null, null, null)
                )
            )
        } catch (root: UnknownHostException) {
            Result.failure(
                TypedException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    root,
                    ErrorInfo(125, null, operationName, null, null, null, null, null)
                )
            )
        } catch (root: ConnectException) {
            Result.failure(
                TypedException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    root,
                    ErrorInfo(125, null, operationName, null, null, null, null, null)
                )
            )
        } catch (e: HttpException) {
            // The HTTP status becomes the error code and is also attached as text, along with the
            // request URL when a raw response exists.
            Result.failure(
                ErrorCodeException(
                    e.code(),
                    e,
                    ErrorInfo(
                        116,
                        e.response()?.raw()?.request?.url?.toString(),
                        operationName,
                        null,
                        e.code().toString(),
                        null,
                        null,
                        null
                    )
                )
            )
        } catch (e: SdkBaseException) {
            // Exceptions that are already SDK errors pass through unchanged. This catch must stay
            // above the generic Exception catch.
            Result.failure(e)
        } catch (root: Exception) {
            // Anything not matched above becomes a GENERIC_ERROR failure.
            Result.failure(
                CategorizedException(
                    ErrorCategory.GENERIC_ERROR,
                    root,
                    ErrorInfo(121, null, operationName, null, null, null, null, null)
                )
            )
        }
    }
}
