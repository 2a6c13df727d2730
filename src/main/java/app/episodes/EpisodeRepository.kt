/*
 * Looks up podcast episodes by product id and returns either a wrapped list of their ids or a
 * wrapped typed failure, typed as Any so callers must inspect the result. The ids are sorted and
 * sent through the data store, and the first response is awaited with a ten-second timeout. Every
 * Exception other than cancellation is caught and turned into a failure value instead of escaping.
 */
package app.episodes

import app.articles.ArticleUtils
import app.audio.track.EditionsDependencies
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.podcast.AudioItemBundle
import app.topics.DelegatingWrapper
import banner.ui.EpisodeFetchRequest
import flow.FlowUtils
import graphql.ApiException
import graphql.ApolloErrorException
import graphql.ApolloNetworkFailure
import query.IdList
import query.ResultHolder
import results.AlertsConfigurationFailure
import app.content2.MultiTaskHandler
import retrofit2.HttpException
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import sdk.error.TypedException
import util.FailureWrappers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Repository for podcast episode lookups.
 *
 * Fetches the episodes for the given ids through [podcastEpisodeDataStore]
 * and returns their ids; every failure is mapped to a typed error result.
 */
class EpisodeRepository(
    private val miveViaDao: EditionsDependencies,
    private val podcastEpisodeDataStore: DelegatingWrapper,
) {

    suspend fun loadEpisodes(productIds: List<String>): Any {
        try {
            // An empty input returns a wrapped empty list at once, without calling the data store.
            if (productIds.isEmpty()) {
                return MultiTaskHandler.wrapValue(emptyList<String>())
            }

            // Sorting gives the request a stable id order whatever order the caller used, and
            // duplicates are kept.
            val sortedIds = productIds.sorted()

            val response = podcastEpisodeDataStore
                .performRequest(IdList.create(sortedIds, false))
            // The first emitted response is awaited, and the request carries a 10-second timeout.
            val wrapper = FlowUtils.awaitFirst(EpisodeFetchRequest(base = response, timeoutSeconds = 10))

            @Suppress("UNCHECKED_CAST")
            val payloadResult = (wrapper as ResultHolder).value() as Result<List<AudioItemBundle>>
            // A failed payload is rethrown so that the catches below map it to a typed failure.
            val episodes: List<AudioItemBundle> = payloadResult.getOrThrow()

            // Only the ids are kept from each bundle, in payload order rather than in the sorted
            // input order.
            return MultiTaskHandler.wrapValue(episodes.map { it.id })
        } catch (e: CancellationException) {
            // Cancellation is rethrown first so that the final Exception catch cannot turn a
            // cancelled coroutine into an error result.
            throw e
        } catch (t: ApolloNetworkFailure) {
            // The status code comes from the Apollo failure itself, while the HttpException branch
            // below also records the request URL.
            val failure = HttpFailure(
                t.statusCode,
                t,
                ErrorInfo(message = null, details = null)
            )
            return ArticleUtils.wrapDataSource(
                failure,
                cause = "exception",
                failure = failure,
            )
        } catch (e: ApiException) {
            // The cause decides the category: an unknown host maps to NETWORK_OFFLINE, a socket
            // timeout maps to NETWORK_TIMEOUT, and anything else, including a null cause, maps to
            // APOLLO_ERROR.
            val classification = when {
                e.cause is UnknownHostException        -> ErrorCategory.NETWORK_OFFLINE
                e.cause is SocketTimeoutException      -> ErrorCategory.NETWORK_TIMEOUT
                else                                   -> ErrorCategory.APOLLO_ERROR
            }
            val failure = TypedException(classification, e, ErrorInfo(message = null, details = null))
            return ArticleUtils.wrapEntitySource(
                failure,
                cause = "exception",
                failure = failure,
            )
        } catch (e: ApolloErrorException) {
            val failure = TypedException(ErrorCategory.APOLLO_ERROR, e, ErrorInfo(message = null, details = null))
            return ArticleUtils.wrapEntitySource(
                failure,
                cause = "exception",
                failure = failure,
            )
        } catch (e: SocketTimeoutException) {
            // Socket errors that arrive unwrapped land here and in the next two branches, and they
            // are mapped to NetworkErrorKind rather than ErrorCategory.
            val failure = ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(message = null))
            return FailureWrappers.wrapNetworkFailure(
                failure,
                cause = "exception",
                failure = failure,
            )
        } catch (e: UnknownHostException) {
            val failure = ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(message = null))
            return FailureWrappers.wrapNetworkFailure(
                failure,
                cause = "exception",
                failure = failure,
            )
        } catch (e: ConnectException) {
            // A failed connection is reported as offline, the same kind as an unknown host.
            val failure = ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(message = null))
            return FailureWrappers.wrapNetworkFailure(
                failure,
                cause = "exception",
                failure = failure,
            )
        } catch (e: HttpException) {
            // readLater holds the status code as text, and articleUrl holds the request URL when
            // the whole response chain is present, otherwise null.
            val failure = HttpFailure(
                httpStatus = e.code(),
                cause = e,
                errorInfo = ErrorInfo(
                    articleUrl = e.response()?.raw()?.request?.url?.toString(),
                    message = null,
                    readLater = e.code().toString(),
                ),
            )
            return ArticleUtils.wrapDataSource(
                failure,
                cause = "exception",
                failure = failure,
            )
        } catch (e: SdkBaseException) {
            // SDK exceptions are returned directly in an AlertsConfigurationFailure, without a
            // category or a separate failure object.
            return AlertsConfigurationFailure(e)
        } catch (e: Exception) {
            // Anything not matched by the more specific catches above falls back to GENERIC_ERROR.
            val failure = TypedException(ErrorCategory.GENERIC_ERROR, e, ErrorInfo(message = null, details = null))
            return ArticleUtils.wrapEntitySource(
                failure,
                cause = "exception",
                failure = failure,
            )
        }
    }
}
