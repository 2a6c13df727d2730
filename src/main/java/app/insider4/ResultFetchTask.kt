/*
 * Turns one event lookup, keyed by slug and region, into a Result. The stored event is read first,
 * then either returned as is or handed to the repository's fetch. The catch chain sorts each
 * exception into an HTTP, Apollo, low-level network or passthrough SDK failure, each tagged with
 * an ErrorInfo, so no Exception escapes fetch except cancellation.
 */
package app.insider4

import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.event.EventDetailResult
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Holds one request's parameters; forceRefresh is only passed through to needsRefresh.
 */
private class ResultFetchTask(
    private val repository: InsiderRepository,
    private val slug: String,
    private val region: String,
    private val forceRefresh: Boolean
) {

    // Serves the stored event when the repository allows it, otherwise fetches it; failures become typed errors
    suspend fun fetch(): Result<EventDetailResult> {
        return try {
            // The database read runs before either branch and its result also feeds
            // fetchEventResult, so a failing read also ends up in the catch chain below.
            val cachedEvent = repository.loadEventFromDatabase(slug, region)
            if (repository.needsRefresh(cachedEvent, forceRefresh)) {
                Result.success(EventDetailResult(cachedEvent, null))
            } else {
                Result.success(repository.fetchEventResult(slug, region, cachedEvent))
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being turned into a
            // failure Result.
            throw e
        } catch (e: HttpStatusException) {
            Result.failure(
                HttpError(
                    code = e.statusCode,
                    cause = e,
                    info = ErrorInfo(121)
                )
            )
        } catch (e: ApolloNetworkError) {
            // Network errors are split by their underlying cause, so a SocketTimeoutException
            // cause gives NETWORK_TIMEOUT and any other cause falls back to APOLLO_ERROR. This
            // clause must stay above the ApolloError one because ApolloNetworkException extends
            // ApolloException.
            val errorType = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(
                ApolloFailure(
                    type = errorType,
                    cause = e,
                    info = ErrorInfo(121)
                )
            )
        } catch (e: ApolloError) {
            Result.failure(
                ApolloFailure(
                    type = ErrorType.APOLLO_ERROR,
                    cause = e,
                    info = ErrorInfo(121)
                )
            )
        } catch (e: SocketTimeoutException) {
            // Socket errors raised outside Apollo get a NetworkErrorKind rather than an ErrorType;
            // ConnectException below is counted as offline, like an unknown host.
            Result.failure(
                NetworkFailure(
                    kind = NetworkErrorKind.NETWORK_TIMEOUT,
                    cause = e,
                    info = ErrorInfo(125)
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkFailure(
                    kind = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = e,
                    info = ErrorInfo(125)
                )
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkFailure(
                    kind = NetworkErrorKind.NETWORK_OFFLINE,
                    cause = e,
                    info = ErrorInfo(125)
                )
            )
        } catch (e: HttpException) {
            val code = e.code()
            // Null when there is no response or no raw request; the URL and the status code as
            // text both go into the ErrorInfo.
            val requestUrl = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(
                    code = code,
                    cause = e,
                    info = ErrorInfo(
                        116,
                        requestUrl = requestUrl,
                        errorCode = e.code().toString()
                    )
                )
            )
        } catch (e: ApiErrorException) {
            // SDK exceptions are returned unchanged, without wrapping.
            Result.failure(e)
        } catch (e: Exception) {
            // Anything not matched above is wrapped as GENERIC_ERROR; this catch must stay last or
            // it would take over the more specific cases.
            Result.failure(
                ApolloFailure(
                    type = ErrorType.GENERIC_ERROR,
                    cause = e,
                    info = ErrorInfo(121)
                )
            )
        }
    }
}
