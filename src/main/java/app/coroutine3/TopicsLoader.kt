/*
 * Loads a topic for a start/end timestamp window, preferring the cache and falling back to a
 * remote fetch through the owning ComponentGraph. A fresh, non-empty cached topic is returned at
 * once. Otherwise the remote fetch runs and the cache is read again, so the result shows what is
 * stored after the fetch. A remote error travels alongside the content when there is something to
 * show, and fails the call only when the cache had nothing. Exceptions from the network, Apollo,
 * Retrofit and SDK layers are mapped to SDK error types in a Result.failure, while cancellation is
 * rethrown.
 */
package app.coroutine3

import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorType
import app.error.SdkErrorCode
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.NetworkErrorException
import sdk.error.SdkBaseException
import app.cache.expiry.CachePolicy
import app.util4.toSdkBaseException
import topic.Topic
import topic.TopicResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import qz.ApiException
import qz.ApolloErrorException
import qz.ApolloNetworkFailure
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each instance is bound to one timestamp window and one curated flag; all cache, remote, clock
 * and dispatcher access goes through owner.
 */
class TopicsLoader(
    private val owner: ComponentGraph,
    private val startTimestamp: String?,
    private val endTimestamp: String?,
    private val isCurated: Boolean,
) {

    /**
     * Every Exception except CancellationException ends as a Result.failure, so callers inspect
     * the Result instead of catching.
     */
    suspend fun fetchTopics(): Result<TopicResult> {
        return try {
            // Cache reads run on owner.dispatcher; the same read is repeated after the remote
            // fetch.
            val topic: Topic? = withContext(owner.dispatcher) {
                owner.getCachedTopic(startTimestamp, endTimestamp)
            }
            // A null startTimestamp gives false without querying local items.
            val hasLocalItems =
                startTimestamp != null && owner.getLocalItems(startTimestamp).isNotEmpty()
            // Serve the cached topic while it is still fresh, unless curated content was asked for
            if (topic != null && (topic.items.isNotEmpty() || hasLocalItems)) {
                val lastUpdated = owner.getLastUpdated(startTimestamp, endTimestamp)
                // Expiry is judged against owner.timeProvider; a curated request never returns
                // here, even when the cache is fresh.
                if (!CachePolicy.isExpired(lastUpdated, owner.timeProvider.currentTimeMillis()) && !isCurated) {
                    return Result.success(TopicResult(topic))
                }
            }
            val remoteResult = owner.fetchRemoteTopic(startTimestamp, endTimestamp)
            val error = remoteResult.exceptionOrNull()
            // A failed refresh only fails the call when there is nothing cached to show
            val canShowContent = !topic?.items.isNullOrEmpty() || topic?.isComplete() == true
            if (error != null && !canShowContent) {
                throw error
            }
            // If the cache is still empty after the fetch, the call fails with INTERNAL_ERROR,
            // which the SdkBaseException catch below returns unchanged.
            val refreshed: Topic = withContext(owner.dispatcher) {
                owner.getCachedTopic(startTimestamp, endTimestamp)
            } ?: throw SdkBaseException(SdkErrorCode.INTERNAL_ERROR)
            Result.success(TopicResult(refreshed, error?.toSdkBaseException()))
        } catch (exception: CancellationException) {
            throw exception
        } catch (apolloFailure: ApolloNetworkFailure) {
            Result.failure(
                HttpFailure(
                    apolloFailure.statusCode,
                    apolloFailure,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (apiException: ApiException) {
            // Only the direct cause is examined, so a timeout nested deeper is reported as
            // APOLLO_ERROR.
            val category = when (apiException.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            Result.failure(
                ErrorCodeException(
                    category,
                    apiException,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (apolloException: ApolloErrorException) {
            Result.failure(
                ErrorCodeException(
                    ErrorCategory.APOLLO_ERROR,
                    apolloException,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        } catch (timeout: SocketTimeoutException) {
            // These catch network exceptions thrown directly, not ones wrapped in an ApiException,
            // which the branch above has already classified.
            Result.failure(
                NetworkErrorException(
                    NetworkErrorType.NETWORK_TIMEOUT,
                    timeout,
                    ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (unknownHost: UnknownHostException) {
            Result.failure(
                NetworkErrorException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    unknownHost,
                    ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (conn: ConnectException) {
            Result.failure(
                NetworkErrorException(
                    NetworkErrorType.NETWORK_OFFLINE,
                    conn,
                    ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (httpException: HttpException) {
            val httpCode = httpException.code()
            // A missing link anywhere in the response chain leaves url null; the status code is
            // also passed as text in ErrorInfo.
            val url = httpException.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpFailure(
                    httpCode,
                    httpException,
                    ErrorInfo(116, url, null, null, httpException.code().toString(), null, null, null)
                )
            )
        } catch (sdkBaseException: SdkBaseException) {
            // Already an SDK error, so it is returned as is rather than wrapped again.
            Result.failure(sdkBaseException)
        } catch (exception: Exception) {
            Result.failure(
                ErrorCodeException(
                    ErrorCategory.GENERIC_ERROR,
                    exception,
                    ErrorInfo(121, null, null, null, null, null, null, null)
                )
            )
        }
    }
}
