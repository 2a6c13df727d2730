/*
 * Wraps an event fetch on InsiderRepository so that it returns a Result instead of throwing. It
 * reads the cached section, asks isValidTransition whether to fetch, and then either fetches or
 * records the expected window in the dao. Every exception except cancellation becomes a failure
 * whose type depends on its class, and the catches are tried in order from most to least specific.
 */
package app.insider4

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
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Instant
import java.util.concurrent.CancellationException
import retrofit2.HttpException

private suspend fun InsiderRepository.fetchEventSafely(
    eventId: String,
    expectedStartAt: String?,
    expectedEndAt: String?
): Result<Unit> {
    return try {
        // 1. Resolve current cache state and check the transition
        val cachedValue = dao.syncSection(eventId)
        // isValidTransition receives the cached version, which is null when nothing is cached, and
        // the expected start. Its Boolean? result picks one of three paths.
        val shouldFetch = isValidTransition(cachedValue?.event?.version, expectedStartAt)

        // A null result means there is nothing to do
        if (shouldFetch == true) {
            // 2. Perform the fetch
            fetchEvent(eventId)
        } else if (shouldFetch == false) {
            // No fetch required: record it with the end time as timestamp
            dao.markFetched(eventId, expectedStartAt, expectedEndAt?.let { Instant.parse(it).toEpochMilli() } ?: 0L)

            // 3. Record the fetch time when none is stored yet
            if (cachedValue?.event?.fetchedAt == null) {
                // This conversion turns an ISO-8601 instant such as 1970-01-01T00:00:01Z into 1000
                // ms, and a null end time stores 0. A malformed string makes Instant.parse throw,
                // and that falls to the final Exception catch.
                dao.markFetchedSince(eventId, expectedEndAt?.let { 
                    Instant.parse(it).toEpochMilli() 
                } ?: 0L)
            }
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Rethrown so the coroutine is still cancelled; without this, the final Exception catch
        // would swallow cancellation.
        throw e
    } catch (e: HttpStatusException) {
        Result.failure<Unit>(
            HttpError(e.statusCode, e, context = ErrorInfo(source = 121))
        )
    } catch (e: ApolloNetworkError) {
        // The wrapped cause decides between offline and timeout; any other cause stays a plain
        // Apollo error.
        val errType = when {
            e.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
            e.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
            else -> ErrorType.APOLLO_ERROR
        }
        Result.failure<Unit>(
            ApolloFailure(type = errType, exception = e, context = ErrorInfo(source = 121))
        )
    } catch (e: ApolloError) {
        // ApolloNetworkError is a subclass of ApolloError, so its catch must stay above this one
        // to be reached.
        Result.failure<Unit>(
            ApolloFailure(type = ErrorType.APOLLO_ERROR, exception = e, context = ErrorInfo(source = 121))
        )
    } catch (e: SocketTimeoutException) {
        // Socket errors thrown outside Apollo are tagged with source 125 rather than 121, and
        // ConnectException also counts as offline.
        Result.failure<Unit>(
            NetworkFailure(type = NetworkErrorKind.NETWORK_TIMEOUT, exception = e, context = ErrorInfo(source = 125))
        )
    } catch (e: UnknownHostException) {
        Result.failure<Unit>(
            NetworkFailure(type = NetworkErrorKind.NETWORK_OFFLINE, exception = e, context = ErrorInfo(source = 125))
        )
    } catch (e: ConnectException) {
        Result.failure<Unit>(
            NetworkFailure(type = NetworkErrorKind.NETWORK_OFFLINE, exception = e, context = ErrorInfo(source = 125))
        )
    } catch (e: HttpException) {
        // The request URL is recorded only when the raw response is available; otherwise it is
        // null.
        Result.failure<Unit>(
            HttpError(
                statusCode = e.code(),
                exception = e,
                context = ErrorInfo(
                    source = 116,
                    url = e.response()?.raw()?.request?.url?.toString(),
                    message = e.code().toString()
                )
            )
        )
    } catch (e: ApiErrorException) {
        // SDK exceptions pass through unchanged, without a new context.
        Result.failure<Unit>(e)
    } catch (e: Exception) {
        // Any other exception, including a date parsing failure, becomes a generic error.
        Result.failure<Unit>(
            ApolloFailure(type = ErrorType.GENERIC_ERROR, exception = e, context = ErrorInfo(source = 121))
        )
    }
}
