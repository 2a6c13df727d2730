/*
 * Runs one of two service calls, chosen by an integer flag, and turns the returned string or any
 * thrown exception into a Result. Each failure becomes a typed error carrying an error type or
 * kind, the cause and error metadata, so callers branch on the Result instead of catching.
 */
package app.cache3

import app.api.ApiService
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
import com.bumptech.glide.c_2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * Runs one of two calls on [service], picked by [kind] (0 or anything else),
 * and maps each kind of failure to a typed error wrapped in a [Result].
 */
internal class ApiCallLambda(
    private val kind: Int,
    private val service: ApiService
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<String> {
        return try {
            // Flag 0 picks the first call; every other value, such as 1 or -5, picks the second.
            val raw = if (kind == 0) c_2.u(service, Unit) else c_2.w(service, Unit)
            Result.success(raw)
        } catch (e: CancellationException) {
            // Rethrown rather than wrapped, so coroutine cancellation keeps propagating instead of
            // becoming a failed Result.
            throw e
        } catch (e: HttpStatusException) {
            Result.failure(HttpError(e.statusCode, e, ErrorInfo()))
        } catch (e: ApolloNetworkError) {
            // Only the direct cause is checked: an unknown-host cause yields NETWORK_OFFLINE, a
            // socket-timeout cause NETWORK_TIMEOUT, anything else APOLLO_ERROR.
            val type = if (e.cause is java.net.UnknownHostException)
                ErrorType.NETWORK_OFFLINE
            else if (e.cause is java.net.SocketTimeoutException)
                ErrorType.NETWORK_TIMEOUT
            else
                ErrorType.APOLLO_ERROR
            Result.failure(ApolloFailure(type, e, ErrorInfo()))
        } catch (e: ApolloError) {
            Result.failure(
                ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo())
            )
        } catch (e: java.net.SocketTimeoutException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo()))
        } catch (e: java.net.UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo()))
        } catch (e: java.net.ConnectException) {
            // A refused connection counts as offline, the same as an unknown host.
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo()))
        } catch (e: HttpException) {
            Result.failure(
                HttpError(
                    statusCode = e.code(),
                    cause = e,
                    metadata = ErrorInfo(
                        requestUrl = e.response()?.raw()?.request?.url?.toString(),
                        httpErrorCode = e.code().toString()
                    )
                )
            )
        } catch (e: ApiErrorException) {
            // Passed through unwrapped.
            Result.failure(e)
        } catch (e: Exception) {
            // Throwables that are not Exceptions are not caught here and still propagate.
            Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo()))
        }
    }
}
