/*
 * Fetches remote data for three features and reconciles it with local storage: follow items, an
 * insider featured event, and pages of a video playlist. Each function takes its services, DAOs
 * and preferences from the repository passed in, so the class keeps no state of its own. The first
 * two functions share one ladder of catch clauses that turns each exception kind into a
 * Result.failure wrapping an app-level error, while cancellation is rethrown. The paging function
 * returns PagingSource results instead, serving the first page from cache when it can and falling
 * back to cache when a first-page network load fails.
 */
package app.coroutine5

import androidx.paging.PagingSource
import com.priraro.liskov.core.network.model.follow.FollowSearchItemRequest
import app.continuation.SuspendBlock
import app.content3.QueryAction
import database.VideoQuery
import errordata.ErrorDetails
import app.error.ContentType as ErrorSource
import app.error.ErrorType
import errordata.NetworkErrorType
import errorhandling.toApiError
import sdk.error.SdkBaseException as ApiErrorException
import errors.AppException
import errors.HttpErrorException
import errors.NetworkException
import app.ads.error.ErrorEvent
import follow.FollowType
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.insider4.InsiderRepository
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import app.logging4.SubscriberRegistry
import app.util12.MiscUtils
import app.flow5.FollowRepository
import retrofit2.HttpException
import runner.AppUtilsRunner
import util.AppUtils
import video.SavePageBlock
import app.coroutine5.VideoPlaylistRepository

class RemoteFetchCoroutine {
    /**
     * Asks the follow API which of the given ids it returns for one follow type, then runs a
     * transaction with the ids missing from the response together with the response, and records
     * the update time in preferences. Every Exception other than a cancellation is caught by the
     * clauses below, so only cancellation propagates out of the try.
     */
    suspend fun refreshFollowItems(
        searchType: FollowType,
        ids: List<String>,
        repository: FollowRepository,
    ) {
        try {
            // The request has three id slots and exactly one is filled according to the type; for
            // example PUBLICATION with ["a","b"] builds (null, null, ["a","b"]).
            val request = when (searchType) {
                FollowType.TOPIC -> FollowSearchItemRequest(ids, null, null)
                FollowType.FREQUENCY -> FollowSearchItemRequest(null, ids, null)
                FollowType.PUBLICATION -> FollowSearchItemRequest(null, null, ids)
            }
            val searchResponse = repository.followApiService.searchFollowItem(request)
            // A null items list becomes an empty set, so every requested id then counts as
            // missing.
            val remoteIds = searchResponse.items?.map { it.id }?.toSet().orEmpty()
            // Example: ids [a, b, c] with response ids {a, c} gives missingLocal [b]; duplicate
            // ids in the input are kept.
            val missingLocal = ids.filterNot { it in remoteIds }

            repository.entityTransactions.runInTransaction(
                SuspendBlock(repository, missingLocal, searchResponse, null, 11),
            )

            // Written only after the transaction returns without throwing, so a failed sync leaves
            // the previous timestamp.
            repository.preferences.putLong(System.currentTimeMillis(), "last_updated_time_follow_collection")
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into a failure; it has to stay
            // ahead of the broad Exception clause.
            throw e
        } catch (e: HttpStatusException) {
            Result.failure<Unit>(
                HttpErrorException(e.statusCode, e, ErrorDetails(121, null, null, null, null, null, null, null)),
            )
        } catch (e: ApolloNetworkError) {
            // This clause sits before the ApolloError one so network failures are not caught as
            // plain Apollo errors; an offline or timeout cause picks a narrower ErrorType, and any
            // other cause stays APOLLO_ERROR.
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure<Unit>(AppException(type, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloError) {
            Result.failure<Unit>(
                AppException(ErrorType.APOLLO_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)),
            )
        } catch (e: SocketTimeoutException) {
            // Socket failures raised outside Apollo become NetworkException; the timeout and both
            // offline cases share one details code, different from the Apollo branches.
            Result.failure<Unit>(
                NetworkException(
                    NetworkErrorType.NETWORK_TIMEOUT,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null),
                ),
            )
        } catch (e: UnknownHostException) {
            Result.failure<Unit>(
                NetworkException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null),
                ),
            )
        } catch (e: ConnectException) {
            Result.failure<Unit>(
                NetworkException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null),
                ),
            )
        } catch (e: HttpException) {
            // The URL comes from the raw request when a response is attached, otherwise null; the
            // HTTP code is kept both as the status and as text inside the details.
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure<Unit>(
                HttpErrorException(
                    e.code(),
                    e,
                    ErrorDetails(116, url, null, null, e.code().toString(), null, null, null),
                ),
            )
        } catch (e: ApiErrorException) {
            // SDK errors already carry their own error data, so they are passed through unwrapped.
            Result.failure<Unit>(e)
        } catch (e: Exception) {
            // Last-resort clause: anything not matched above becomes GENERIC_ERROR.
            Result.failure<Unit>(
                AppException(ErrorType.GENERIC_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)),
            )
        }
    }

    /**
     * Fetches the featured event, stores its show and event, and returns the event id. A success
     * holding null means nothing new was stored: a 404 (which also clears the stored event), an
     * empty body, or an event without a show. Failures are mapped the same way as in
     * refreshFollowItems.
     */
    suspend fun fetchFeaturedEvent(repository: InsiderRepository): Result<String?> {
        // Stays null on every early return, so only the full path yields a non-null id.
        var featuredEventId: String? = null

        return try {
            val response = repository.insiderApiService.getInsiderFeaturedEvent()

            // A 404 means there is no featured event, not an error; it is checked before
            // isSuccessful so it does not reach the throw below.
            if (response.code() == 404) {
                repository.insiderSyncRepository.deleteFeaturedEvent()
                SubscriberRegistry.debug("Special featured event not available, deleted from cache")
                return Result.success(featuredEventId)
            }

            if (!response.isSuccessful) {
                SubscriberRegistry.error("Failed to fetch featured event: ${response.errorBody()?.string()}")
                // Thrown so the HttpException clause below converts it, capturing the status code
                // and request URL.
                throw HttpException(response)
            }

            val featuredEventResponse = response.body() ?: return Result.success(featuredEventId)
            val event = featuredEventResponse.event
            val show = event.show ?: run {
                // Returns success with null and leaves the stored data untouched.
                SubscriberRegistry.warn("No show found in featured event response, using cached ID")
                return Result.success(featuredEventId)
            }

            // The event entity is linked to the show through showEntity.id, so the show is
            // converted first.
            val showEntity = MiscUtils.toShowEntity(show)
            val fetchedEventEntity = MiscUtils.toEventEntity(event, showEntity.id, true)
            val insiderSync = repository.insiderSyncRepository
            // Show and event are stored together in one transaction
            AppUtilsRunner.runInTransaction(
                insiderSync.database,
                SuspendBlock(insiderSync, showEntity, fetchedEventEntity, null, 0),
            )
            // Assigned only after the transaction completes; a throwing transaction jumps to the
            // catch clauses with the id still null.
            featuredEventId = fetchedEventEntity.id
            SubscriberRegistry.debug("New featured event fetched successfully")
            Result.success(featuredEventId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpStatusException) {
            Result.failure(
                HttpErrorException(e.statusCode, e, ErrorDetails(121, null, null, null, null, null, null, null)),
            )
        } catch (e: ApolloNetworkError) {
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(AppException(type, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloError) {
            Result.failure(
                AppException(ErrorType.APOLLO_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)),
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                NetworkException(
                    NetworkErrorType.NETWORK_TIMEOUT,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null),
                ),
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null),
                ),
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    e,
                    ErrorDetails(125, null, null, null, null, null, null, null),
                ),
            )
        } catch (e: HttpException) {
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpErrorException(
                    e.code(),
                    e,
                    ErrorDetails(116, url, null, null, e.code().toString(), null, null, null),
                ),
            )
        } catch (e: ApiErrorException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                AppException(ErrorType.GENERIC_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)),
            )
        }
    }

    /**
     * Loads one page for Paging using integer offsets as keys. The previous key is always null, so
     * paging only moves forward, and the next key is the offset where the following load starts.
     */
    suspend fun fetchPage(
        key: PagingSource.LoadParams<Int>,
        repository: VideoPlaylistRepository,
    ): PagingSource.LoadResult<Int, Any> {
        val environmentProvider = repository.environmentProvider
        val videoDao = repository.videoDao
        val collectionId = repository.playlistId

        return try {
            // A null key is the initial load and is treated as offset 0; loadSize is the number of
            // items requested.
            val pageOffset = key.key ?: 0
            val pageLimit = key.loadSize

            // The first page is served from the cache when it has entries
            if (pageOffset == 0 && !repository.skipCache) {
                val cachedVideos = repository.getCachedVideos()
                if (!cachedVideos.isNullOrEmpty()) {
                    // Example: 50 cached videos with loadSize 20 returns 20 items and next key 20,
                    // so the next load goes to the network at offset 20.
                    val pageVideos = cachedVideos.take(pageLimit)
                    SubscriberRegistry.debug(
                        "VideoCollectionPagingSource [$collectionId] - cache hit (${cachedVideos.size} items, returning ${pageVideos.size})",
                    )
                    return PagingSource.LoadResult.Page(
                        pageVideos,
                        null,
                        if (pageVideos.isNotEmpty()) pageVideos.size else null,
                    )
                }
            }

            SubscriberRegistry.debug("VideoCollectionPagingSource [$collectionId] - fetching offset=$pageOffset limit=$pageLimit")

            val response = repository.videoApi.getVideoPlaylist(collectionId, pageLimit, pageOffset)
            val dto = response.playlist
            val videoDtos = dto.videos
            val paginationMeta = dto.pagination
            // A missing title becomes an empty string, used both when saving the page and when
            // building its items.
            val title = dto.title ?: ""

            if (videoDtos.isNotEmpty()) {
                // The page is saved in a transaction together with its offset before items are
                // built; an empty page writes nothing.
                videoDao.withTransaction(SavePageBlock(pageOffset, repository, videoDtos, title, null))
            }

            // Items are built straight from the DTOs with the current time, not read back from the
            // database.
            val timestampedVideos = AppUtils.toVideoEntities(videoDtos, System.currentTimeMillis())
            val pageVideos = AppUtils.toVideoItems(
                collectionId,
                title,
                environmentProvider.pageName(),
                timestampedVideos,
            )

            val total = paginationMeta?.total
            // Example: offset 40, 20 videos, total 60 gives 60 >= 60, so the next key is null;
            // with no total, paging stops only on an empty page.
            val noMorePages = videoDtos.isEmpty() ||
                (total != null && videoDtos.size + pageOffset >= total)

            PagingSource.LoadResult.Page(
                pageVideos,
                null,
                if (noMorePages) null else pageOffset + videoDtos.size,
            )
        } catch (e: Exception) {
            // Rethrows when the load was cancelled
            coroutineContext.ensureActive()
            SubscriberRegistry.error("VideoCollectionPagingSource [$collectionId] - error: $e")

            // The exception is converted with the repository's error config and reported to
            // analytics before the return value is chosen.
            val reason = e.toApiError(repository.errorConfig)
            repository.analytics.logEvent(ErrorEvent(reason.toDisplayError(ErrorSource.VIDEO_COLLECTION)))

            val offset = key.key ?: 0
            // Pages after the first return the error directly; only the first page tries the
            // cache.
            if (offset != 0) {
                return PagingSource.LoadResult.Error(reason)
            }

            // On the first page, fall back to whatever the cache holds
            val cached = AppUtilsRunner.runQuery(videoDao.database, true, false, VideoQuery(collectionId, videoDao, 0))

            // An empty cache still yields the error; otherwise the cached items are returned with
            // a null next key, so no further pages load after this result.
            if (cached.isEmpty()) PagingSource.LoadResult.Error(reason) else {
                SubscriberRegistry.debug("VideoCollectionPagingSource [$collectionId] - cache fallback (${cached.size} items)")
                // The title is read by a separate query, and null becomes an empty string.
                val cachedTitle: String? = AppUtilsRunner.runQuery(
                    videoDao.database,
                    true,
                    false,
                    QueryAction(collectionId, 28),
                )

                PagingSource.LoadResult.Page(
                    AppUtils.toVideoItems(
                        collectionId,
                        cachedTitle ?: "",
                        environmentProvider.pageName(),
                        cached,
                    ),
                    null,
                    null,
                )
            }
        }
    }
}
