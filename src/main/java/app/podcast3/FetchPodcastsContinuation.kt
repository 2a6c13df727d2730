/*
 * Loads playback-history entries for the current playback ratio, then runs a caller-supplied block
 * for each entry id in parallel and wraps the list of results in a Result. The repository is
 * passed back into block with each id, so block can use its other members. Errors never escape as
 * ordinary exceptions: each known type becomes a failure carrying an ErrorInfo code. Cancellation
 * is the one exception that is rethrown.
 */
package app.podcast3

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.graphql.ApiException
import app.graphql.ApolloErrorException
import app.graphql.ApolloNetworkFailure
import app.media4.PlaybackMetrics2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException
import sdk.error.AppFailure
import sdk.error.HttpFailureWithCode
import sdk.error.SdkBaseException
import sdk.error.TypedException

class FetchPodcastsContinuation(
    private val repository: PodcastEpisodeRepositoryImpl,
    private val limit: Int,
    private val block: (PodcastEpisodeRepositoryImpl, Any?) -> Any?
) : suspend (CoroutineScope) -> Result<List<Any?>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<Any?>> {
        return try {
            // Passes the current ratio, 0.9 and limit to updateCoordinates and keeps only the id
            // of each returned entry. Going through Float and its string rounds the ratio to Float
            // precision, so 0.123456789 becomes 0.12345679.
            val history = repository.brirarixHistoryRepository.updateCoordinates(
                PlaybackMetrics2.ratio.value.toFloat().toString().toDouble(),
                0.9.toDouble(),
                limit
            ).map { history -> history.id }

            // coroutineScope returns only after every async call to block has finished, and if one
            // throws, the others are cancelled and the exception reaches the catches below.
            // awaitAll keeps the results in id order, and an empty history gives an empty list.
            val response = coroutineScope {
                history.map { id -> async { block(repository, id) } }.awaitAll()
            }

            Result.success(response)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (apiException: ApolloNetworkFailure) {
            Result.failure(
                HttpFailureWithCode(
                    apiException.errorCode,
                    apiException,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (apolloException: ApolloErrorException) {
            val category = when (apolloException.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }

            Result.failure(
                TypedException(
                    category,
                    apolloException,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (apiException: ApiException) {
            Result.failure(
                TypedException(
                    ErrorCategory.APOLLO_ERROR,
                    apiException,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (apiException: SocketTimeoutException) {
            // Socket errors that arrive without the GraphQL wrappers get NetworkErrorKind values
            // and code 125 instead of 121.
            Result.failure(
                SdkBaseException(
                    NetworkErrorKind.NETWORK_TIMEOUT,
                    apiException,
                    ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (apiException: UnknownHostException) {
            Result.failure(
                SdkBaseException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    apiException,
                    ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (apiException: ConnectException) {
            Result.failure(
                SdkBaseException(
                    NetworkErrorKind.NETWORK_OFFLINE,
                    apiException,
                    ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (httpException: HttpException) {
            // The ErrorInfo keeps the request URL when the raw response has one, and the status
            // code as text, so a 404 gives "404".
            Result.failure(
                HttpFailureWithCode(
                    httpException.code(),
                    httpException,
                    ErrorInfo(
                        116,
                        httpException.response()?.raw()?.request?.url?.toString(),
                        null,
                        null,
                        httpException.code().toString(),
                        null,
                        null,
                        null
                    )
                )
            )
        } catch (failure: AppFailure) {
            // AppFailure instances are already app errors, so they are passed through unwrapped.
            Result.failure(failure)
        } catch (exception: Exception) {
            // Any other Exception becomes a generic error. Throwables that are not Exceptions are
            // not caught here and propagate.
            Result.failure(
                TypedException(
                    ErrorCategory.GENERIC_ERROR,
                    exception,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        }
    }
}
