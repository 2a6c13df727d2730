/*
 * Fetches history item ids, runs a caller-supplied block over them through a CoroutineBlock, and
 * wraps the outcome in a Result. Cancellation is rethrown. Every other Exception becomes a failure
 * carrying an error kind and a numeric ErrorInfo code.
 */
package app.tasks5

import app.coroutines.CoroutineBlock
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.math.MathUtils
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.network.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import ki1.d0_2
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class RetryingFetchCoroutine(
    private val repository: PodcastRepository2,
    private val pageSize: Int,
    private val block: suspend (List<String>) -> Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<List<*>> {
        return try {
            // The threshold is converted to text and back to Double, so a value that does not
            // parse throws NumberFormatException, which the last catch reports as GENERIC_ERROR.
            val list = repository.historyRepository
                .updateProgress(MathUtils.threshold.toString().toDouble(), 0.9, pageSize)
                .map { it.id }
            // The unchecked cast throws ClassCastException, also reported as generic, when the
            // result is not a List.
            Result.success(d0_2.J(CoroutineBlock(list, block, repository, null, 16)) as List<*>)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation keeps propagating instead of becoming a failed Result.
            throw e
        // Every other failure is returned as a failed Result carrying the matching error kind.
        } catch (e: HttpStatusException) {
            // Code 121 is used for status and Apollo errors, 125 for raw socket failures and 116
            // for Retrofit HTTP errors.
            Result.failure(HttpError(e.statusCode, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloNetworkError) {
            // Maps an UnknownHostException cause to offline and a SocketTimeoutException cause to
            // timeout. This catch must precede the ApolloError catch, because the network
            // exception subclasses it.
            Result.failure(ApolloFailure(when (e.cause) { is UnknownHostException -> ErrorType.NETWORK_OFFLINE; is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT; else -> ErrorType.APOLLO_ERROR }, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloError) {
            Result.failure(ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: SocketTimeoutException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: ConnectException) {
            // A refused connection is reported as offline, the same as an unknown host.
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)))
        } catch (e: HttpException) {
            // Records the request URL, or null, and the status as text, so 404 becomes "404".
            Result.failure(HttpError(e.code(), e, ErrorInfo(116, e.response()?.raw()?.request?.url?.toString(), null, null, e.code().toString(), null, null, null)))
        } catch (e: ApiErrorException) {
            // Already an SDK error, so it is returned unwrapped.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        }
    }
}
