/*
 * Loads the cached video home collections and decides whether to return them as they are or to
 * sync from the network first. A refresh happens when the cache is empty, older than the
 * configured TTL, from an earlier epoch day, or when the caller forces it. A sync API error is
 * kept alongside the reloaded collections, unless there was no cache to fall back on. Every other
 * exception is mapped to a typed failure in a Result, except cancellation, which is rethrown.
 */
package app.coroutine5

import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.player.model.VideoHomeFeedResult
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

suspend fun VideoRepository.cachedPageFetch(
    forceRefresh: Boolean
): Result<VideoHomeFeedResult> {
    return try {
        val saved = loadCollections()
        val ttl = configRepository.cacheTtlMillis()
        // A missing timestamp becomes 0, so the cache counts as both expired and from an earlier
        // day.
        val lastTime = getVideoHomeCollectionDao().getPlaylistVideos() ?: 0L
        val now = System.currentTimeMillis()

        // For example, lastTime 1000, ttl 500 and now 1600 gives 1600 > 1500, so the cache is
        // expired.
        val isExpired    = now > lastTime + ttl
        // Compares whole days counted from the epoch in UTC, so a cache crossing UTC midnight
        // refreshes even within its TTL.
        val isDayChanged = TimeUnit.MILLISECONDS.toDays(now) >
                TimeUnit.MILLISECONDS.toDays(lastTime)
        val needsRefresh = isExpired || isDayChanged

        Result.success(when {
            saved.isEmpty() || needsRefresh || forceRefresh -> {
                var error: ApiErrorException? = null

                try {
                    val accountId = configRepository.accountId()
                    // Sync from the network; an API error is kept for the result
                    syncVideo(accountId)
                } catch (e: ApiErrorException) {
                    // Only API errors are captured here; any other sync exception escapes to the
                    // outer catch chain.
                    error = e
                }

                // Rethrowing goes to the outer handlers, where an ApiErrorException is wrapped
                // unchanged as a Result failure.
                if (error != null && saved.isEmpty()) {
                    // No cache: propagate the sync error
                    throw error
                } else {
                    // Deliver the reloaded collections together with any sync error
                    VideoHomeFeedResult(error, loadCollections())
                }
            }

            else -> {
                // Cache fresh & non-empty
                VideoHomeFeedResult(saved)
            }
        })
    } catch (e: CancellationException) {
        // Let cancellation propagate
        throw e
    } catch (e: HttpStatusException) {
        Result.failure(HttpError(e.statusCode(), e, ErrorInfo()))
    } catch (e: ApolloNetworkError) {
        // Apollo's network exception wraps the socket error, so its cause decides between offline,
        // timeout and a generic Apollo error.
        val errorType = when (e.cause) {
            is UnknownHostException    -> ErrorType.NETWORK_OFFLINE
            is SocketTimeoutException  -> ErrorType.NETWORK_TIMEOUT
            else                       -> ErrorType.APOLLO_ERROR
        }
        Result.failure(ApolloFailure(errorType, e, errorInfo = ErrorInfo()))
    } catch (e: ApolloError) {
        Result.failure(ApolloFailure(ErrorType.APOLLO_ERROR, e, errorInfo = ErrorInfo()))
    } catch (e: SocketTimeoutException) {
        Result.failure(NetworkFailure(
            errorKind = NetworkErrorKind.NETWORK_TIMEOUT,
            exception = e,
            errorInfo = ErrorInfo()
        ))
    } catch (e: UnknownHostException) {
        Result.failure(NetworkFailure(
            errorKind = NetworkErrorKind.NETWORK_OFFLINE,
            exception = e,
            errorInfo = ErrorInfo()
        ))
    } catch (e: ConnectException) {
        Result.failure(NetworkFailure(
            errorKind = NetworkErrorKind.NETWORK_OFFLINE,
            exception = e,
            errorInfo = ErrorInfo()
        ))
    } catch (e: HttpException) {
        Result.failure(HttpError(
            e.code(),
            e,
            ErrorInfo(requestUrl = e.response()?.raw()?.request?.url?.toString(),
                apiErrorCode = e.code().toString())
        ))
    } catch (e: ApiErrorException) {
        Result.failure(e)
    } catch (e: Exception) {
        // Catches any remaining exception as a generic error.
        Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, errorInfo = ErrorInfo()))
    }
}
