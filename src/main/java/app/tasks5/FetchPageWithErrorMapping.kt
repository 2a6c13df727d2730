/*
 * Loads a list of podcast shows from a data store, using cached or freshly fetched data, and wraps
 * every outcome in a Result. The invoke method may first return non-empty cached shows. Otherwise
 * it fetches fresh shows and falls back to the cache when the fetch throws. Any exception that
 * escapes is then mapped by its class to a typed failure. Cancellation is rethrown at both levels,
 * so a cancelled coroutine is never reported as a failure.
 */
package app.tasks5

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
import com.bumptech.glide.DataSourceCalls
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * Loads podcast shows. Unless cache is preferred and the device state allows it, or the
 * platform check says otherwise, non-empty cached shows are returned directly. Otherwise a
 * fresh load is made, falling back to cached shows when it fails.
 * Errors map to typed failure states.
 */
class FetchPageWithErrorMapping(
    private val preferCache: Boolean,
    private val repository: PodcastRepository2
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<List<PodcastShow>> {
        return try {
            // The cache shortcut runs only when cache is not preferred or the device state is
            // inactive, and the platform check returns false. For example, preferCache=true with
            // an active device skips straight to the fresh fetch.
            if (!(preferCache && repository.deviceStateRepository.isActive())) {
                if (!repository.isNotCp2Platform()) {
                    val cached = DataSourceCalls.loadCached(repository.podcastShowsDataStore, Unit)
                    // An empty cache is not treated as a hit, so the code falls through to the
                    // fresh fetch.
                    if (cached.isNotEmpty()) {
                        return Result.success(cached)
                    }
                }
            }
            val shows = try {
                DataSourceCalls.fetchFresh(repository.podcastShowsDataStore, Unit)
            } catch (ce: CancellationException) {
                // This must come before the generic catch below; otherwise a cancellation would
                // trigger a cache read and be hidden behind cached data.
                throw ce
            } catch (e: Exception) {
                // Fresh load failed: fall back to cached shows, or rethrow when there are none
                val cached = DataSourceCalls.loadCached(repository.podcastShowsDataStore, Unit)
                if (cached.isEmpty()) {
                    // Rethrowing the fetch exception lets the outer catches map the real cause
                    // instead of an empty result.
                    throw e
                }
                cached
            }
            Result.success(shows)
        } catch (ce: CancellationException) {
            // Cancellation is rethrown before the mapping catches because the final catch for
            // Exception would otherwise swallow it.
            throw ce
        } catch (http: HttpStatusException) {
            Result.failure(
                HttpError(
                    httpCode = http.statusCode,
                    cause = http,
                    info = ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (networkError: ApolloNetworkError) {
            // The wrapped cause decides the type. A DNS failure inside an Apollo network exception
            // becomes NETWORK_OFFLINE, a socket timeout becomes NETWORK_TIMEOUT, and anything else
            // becomes APOLLO_ERROR.
            val type = when {
                networkError.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                networkError.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(
                ApolloFailure(
                    type = type,
                    cause = networkError,
                    info = ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (apolloError: ApolloError) {
            // This branch is reached only for Apollo exceptions that are not network exceptions,
            // since that subclass is caught first.
            Result.failure(
                ApolloFailure(
                    type = ErrorType.APOLLO_ERROR,
                    cause = apolloError,
                    info = ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (timeout: SocketTimeoutException) {
            // Unwrapped socket, host and connect failures map to NetworkFailure with a
            // NetworkErrorKind, unlike the Apollo-wrapped ones above.
            Result.failure(
                NetworkFailure(
                    kind = NetworkErrorKind.NETWORK_TIMEOUT,
                    cause = timeout,
                    info = ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (unknownHost: UnknownHostException) {
            Result.failure(
                NetworkFailure(
                    kind = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = unknownHost,
                    info = ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (connect: ConnectException) {
            // Refused connections are grouped with unknown hosts as offline.
            Result.failure(
                NetworkFailure(
                    kind = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = connect,
                    info = ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (http: HttpException) {
            val code = http.code()
            // The URL comes from the raw request only when a response exists, and is null
            // otherwise. The status code is also stored as text in ErrorInfo.
            val url = http.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(
                    httpCode = code,
                    cause = http,
                    info = ErrorInfo(116, url, null, null, http.code().toString(), null, null, null)
                )
            )
        } catch (api: ApiErrorException) {
            // SDK exceptions are already typed, so they are passed through unchanged.
            Result.failure(api)
        } catch (e: Exception) {
            // Any remaining exception becomes a generic failure that keeps the original cause.
            Result.failure(
                ApolloFailure(
                    type = ErrorType.GENERIC_ERROR,
                    cause = e,
                    info = ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        }
    }
}
