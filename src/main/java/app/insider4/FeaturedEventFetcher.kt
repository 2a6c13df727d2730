/*
 * Two suspend entry points read local data through a repository, decide whether fresher data is
 * needed, and wrap the outcome in a Kotlin Result instead of letting exceptions escape.
 * fetchFeaturedEvent gets a featured event id from the DAO's cached row or from a repository
 * refresh, then returns the repository's observable state for that id. loadHub reads cached hub
 * sections and either wraps them as they are or lets the repository build a result from them. Both
 * methods share the same ordered catch chain. It turns Apollo, socket, Retrofit and other
 * exceptions into HttpError, ApolloFailure or NetworkFailure values that carry an ErrorInfo code,
 * and it rethrows cancellation.
 */
package app.insider4

import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import app.errors.ApolloHttpError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.event.CymeDexResult
import app.logging4.Logger2
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.error4.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * FeaturedEventFetcher
 *
 * Loads featured-event and Insider Hub data and maps failures to the app's error types.
 */
internal class FeaturedEventFetcher {

    /**
     * Fetch featured-event data: check local cache first, fall back to a network refresh.
     * Returns a [Result] containing a cold [Flow] that the caller can collect.
     */
    suspend fun fetchFeaturedEvent(
        repository: InsiderRepository,
        forceRefresh: Boolean,
    ): Result<Flow<Result<Flow<InsiderEventsAggregateState<NetworkEvent?>>>>> =
        try {
            // Check local DB first, then decide whether a network refresh is needed
            val cached = repository.insiderDao.readInTransaction()
            // Both staleness checks use epoch milliseconds. TimeUnit.toDays counts whole days
            // since the epoch in UTC, so a row saved at 23:58 UTC is refetched at 00:01 UTC even
            // though only three minutes have passed.
            val now = System.currentTimeMillis()
            // Cached data is stale after five minutes or once the day has changed.
            val shouldFetchFromRemote = cached == null || forceRefresh ||
                now > cached.updatedAt + 300_000L ||
                TimeUnit.MILLISECONDS.toDays(now) > TimeUnit.MILLISECONDS.toDays(cached.updatedAt)
            Logger2.log("Observing featured event, shouldFetchFromRemote: $shouldFetchFromRemote")
            // Starts as the cached event id, or null when the DAO returned no row; a successful
            // refresh replaces it below.
            var fetchedEventId: String? = cached?.eventId

            if (shouldFetchFromRemote) {
                // Failures here are not thrown but carried in the Result, so the fallback on the
                // next line decides whether they reach the catch chain.
                val refreshResult = repository.refreshEvents()
                // If refresh fails and we have no cached id to fall back on, bubble the error.
                fetchedEventId = refreshResult.getOrElse { fetchedEventId ?: throw it }
            }

            // This is null only when neither the cache nor the refresh produced an id. The
            // IllegalStateException is then caught by the final Exception branch and reported as
            // GENERIC_ERROR.
            val eventId = fetchedEventId
                ?: throw IllegalStateException("No featured event available in local data store")
            // Receives the caller's forceRefresh flag, not shouldFetchFromRemote, so a refresh
            // triggered only by staleness is not passed on.
            Result.success(repository.observeEventState(eventId, shouldFetchFromRemote = forceRefresh))
        } catch (e: CancellationException) {
            // CancellationException is an IllegalStateException. Without this first branch, the
            // final Exception branch would turn coroutine cancellation into a failed Result.
            throw e
        } catch (e: ApolloHttpError) {
            Result.failure(
                HttpError(
                    httpStatusCode = e.statusCode,
                    cause = e,
                    errorInfo = ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (e: ApolloNetworkError) {
            // ApolloNetworkException is a subclass of ApolloException, so this branch must stay
            // ahead of the general Apollo branch. The wrapped cause decides between offline and
            // timeout; any other cause stays APOLLO_ERROR.
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(type, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloError) {
            Result.failure(ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: SocketTimeoutException) {
            // Raw socket exceptions thrown outside Apollo become NetworkFailure with a different
            // ErrorInfo code than the Apollo branches. A refused connection and an unknown host
            // both count as offline.
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: ConnectException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: HttpException) {
            val code = e.code()
            // The request URL comes from the raw OkHttp response and is null when no response is
            // attached. It is stored in ErrorInfo together with the status code as text.
            val path = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(
                    httpStatusCode = code,
                    cause = e,
                    errorInfo = ErrorInfo(116, path, null, null, e.code().toString(), null, null, null)
                )
            )
        } catch (e: ApiErrorException) {
            // SDK exceptions already carry their own error data and are returned unchanged.
            Result.failure(e)
        } catch (e: Exception) {
            // Anything left, including the missing-event IllegalStateException above, becomes
            // GENERIC_ERROR.
            Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        }

    /**
     * Load the Insider Hub sections from the local database and either return them as they are
     * or let the repository build the result from them.
     */
    suspend fun loadHub(
        repository: InsiderSectionRepository,
        forceRefresh: Boolean,
    ): Result<CymeDexResult> =
        try {
            val cachedSections = repository.loadFromDatabase()
            // The repository decides from the cached sections and the caller's flag. When it
            // answers true, this method makes no further repository call.
            val needsRefresh = repository.isRefreshNeeded(cachedSections, forceRefresh)
            if (needsRefresh) {
                // The cached sections are returned directly.
                Result.success(CymeDexResult(cachedSections, null, false))
            } else {
                // Otherwise the repository builds the result from the cached sections, and its
                // exceptions go through the same catch chain as in fetchFeaturedEvent.
                Result.success(repository.loadSectionsWithFallback(cachedSections))
            }
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in fetchFeaturedEvent, so cancellation is not
            // reported as a failed Result.
            throw e
        } catch (e: ApolloHttpError) {
            Result.failure(
                HttpError(
                    httpStatusCode = e.statusCode,
                    cause = e,
                    errorInfo = ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (e: ApolloNetworkError) {
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(type, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloError) {
            Result.failure(ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: SocketTimeoutException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: ConnectException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: HttpException) {
            val code = e.code()
            val path = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(
                    httpStatusCode = code,
                    cause = e,
                    errorInfo = ErrorInfo(116, path, null, null, e.code().toString(), null, null, null)
                )
            )
        } catch (e: ApiErrorException) {
            Result.failure(e)
        } catch (e: Exception) {
            // Ends the chain with GENERIC_ERROR, the same as fetchFeaturedEvent. The two chains
            // are kept in the same order, so an exception type added to one should be added to the
            // other in the same position.
            Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        }
}
