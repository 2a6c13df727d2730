/*
 * Runs one page of a search against a REST endpoint, turns the hits into display items, and
 * returns them inside a kotlin.Result instead of throwing. The constructor fixes the query,
 * repository and page number. invoke splits the hits by content type and gives each group to its
 * own repository converter. It then matches bookmarks, refreshes bookmark state under a time limit
 * when a user is signed in, and works out whether more pages remain. Any Exception other than
 * cancellation becomes a failure value, and the first catch clause whose type matches decides how
 * it is wrapped.
 */
package app.search

import app.coroutines9.SuspendStepLambda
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
import com.priraro.liskov.core.network.model.SearchContentType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

/**
 * Holds the inputs for a single search call; each instance searches one query at one page.
 */
class CentralSearchLambda(
    private val query: String,
    private val repository: SearchRepository,
    private val pageNumber: Int,
) {
    /**
     * Returns success with a SearchResult, or failure with a wrapped error; only cancellation
     * escapes as a thrown exception.
     */
    suspend fun invoke(): kotlin.Result<SearchResult> {
        return try {
            // A blank or whitespace-only query makes no network call and reports no further pages.
            if (query.isBlank()) {
                kotlin.Result.success(SearchResult(emptyList(), emptyList(), false))
            } else {
                // The page size of 10 here must match the 10 used in the has-more check below, or
                // paging will end too early or too late.
                val searchResponse = repository.centralSearchRestApi.search(query, 10, pageNumber)
                val searchContent = searchResponse.data
                // ARTICLE and PODCAST hits share loadArticles, and each of the other four types
                // has its own converter; a hit of any other content type ends up in none of these
                // lists.
                val loadedWebItems = repository.loadArticles(
                    searchContent.filter { it.contentType == SearchContentType.ARTICLE || it.contentType == SearchContentType.PODCAST }
                )
                val topicWebItems = repository.toCardItems(
                    searchContent.filter { it.contentType == SearchContentType.TOPIC }
                )
                val insiderEventItems = repository.toVideoItems(
                    searchContent.filter { it.contentType == SearchContentType.INSIDER_EVENT }
                )
                val podcastShowItems = repository.toImageItems(
                    searchContent.filter { it.contentType == SearchContentType.PODCAST_SHOW }
                )
                val verticalVideoItems = repository.toVideoKeyItems(
                    searchContent.filter { it.contentType == SearchContentType.VERTICAL_VIDEO }
                )
                // The concatenation order sets the item order: loaded articles first, then topics,
                // insider events, podcast shows and vertical videos.
                val webItems = loadedWebItems + topicWebItems + insiderEventItems + podcastShowItems + verticalVideoItems
                // matchBookmarks receives the full unfiltered response together with the converted
                // items.
                val articles = repository.matchBookmarks(searchContent, webItems)
                val matchedBookmarks = repository.selectBookmarked(searchContent, articles)
                val ids = matchedBookmarks.map { it.id }

                val bookmarkRepository = repository.bookmarkRepository
                val accountManager = bookmarkRepository.accountManager
                // Signed-out users, or pages with no matched bookmark ids, skip the refresh
                // entirely.
                if (accountManager.currentUser != null && ids.isNotEmpty()) {
                    // The step gets at most 5000 ms; on timeout withTimeoutOrNull returns null,
                    // the value is ignored, and the search still succeeds.
                    withTimeoutOrNull(5000L, SuspendStepLambda(26, bookmarkRepository, ids))
                }

                // Has-more compares the server total with the items covered so far: a total of 25
                // at page 2 gives 25 > 20, true; at page 3 it gives 25 > 30, false.
                kotlin.Result.success(
                    SearchResult(
                        articles,
                        matchedBookmarks,
                        searchResponse.pagination.total > pageNumber * 10
                    )
                )
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so coroutine cancellation propagates; it must stay ahead of the catch-all
            // Exception clause, which would otherwise swallow it.
            throw cancellationException
        } catch (httpStatusException: HttpStatusException) {
            // Keeps the status code from HttpStatusException and tags it with code 121.
            kotlin.Result.failure(
                HttpError(httpStatusException.statusCode, httpStatusException, ErrorInfo(
                    code = 121,
                    type = null,
                    actions = null,
                    children = null,
                    data = null,
                    errorMessage = null,
                    exception = null,
                    source = null
                ))
            )
        } catch (apolloNetworkError: ApolloNetworkError) {
            // The wrapped cause picks the error type: an unknown host means offline, a socket
            // timeout means timeout, and any other cause is a generic Apollo error.
            val type = when {
                apolloNetworkError.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                apolloNetworkError.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            kotlin.Result.failure(
                ApolloFailure(type, apolloNetworkError, ErrorInfo(
                    code = 121,
                    type = null,
                    actions = null,
                    children = null,
                    data = null,
                    errorMessage = null,
                    exception = null,
                    source = null
                ))
            )
        } catch (apolloError: ApolloError) {
            // This clause must stay after the ApolloNetworkException clause, because that class is
            // a subclass of ApolloException and would otherwise be caught here.
            kotlin.Result.failure(
                ApolloFailure(ErrorType.APOLLO_ERROR, apolloError, ErrorInfo(
                    code = 121,
                    type = null,
                    actions = null,
                    children = null,
                    data = null,
                    errorMessage = null,
                    exception = null,
                    source = null
                ))
            )
        } catch (socketTimeoutException: SocketTimeoutException) {
            // Plain java.net failures use code 125 instead of the 121 used for Apollo and status
            // errors.
            kotlin.Result.failure(
                NetworkFailure(
                    NetworkErrorKind.NETWORK_TIMEOUT,
                    socketTimeoutException,
                    ErrorInfo(
                        code = 125,
                        type = null,
                        actions = null,
                        children = null,
                        data = null,
                        errorMessage = null,
                        exception = null,
                        source = null
                    )
                )
            )
        } catch (unknownHostException: UnknownHostException) {
            kotlin.Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, unknownHostException, ErrorInfo(
                code = 125,
                type = null,
                actions = null,
                children = null,
                data = null,
                errorMessage = null,
                exception = null,
                source = null
            )))
        } catch (connectException: ConnectException) {
            kotlin.Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, connectException, ErrorInfo(
                code = 125,
                type = null,
                actions = null,
                children = null,
                data = null,
                errorMessage = null,
                exception = null,
                source = null
            )))
        } catch (retrofitHttpException: HttpException) {
            // For a Retrofit HTTP failure, type holds the request URL when the raw response is
            // available, and data holds the status as text; a 404 gives data "404" and code 404.
            kotlin.Result.failure(
                HttpError(
                    code = retrofitHttpException.code(),
                    retrofitHttpException,
                    ErrorInfo(
                        code = 116,
                        type = retrofitHttpException.response()?.raw()?.request?.url?.toString(),
                        actions = null,
                        children = null,
                        data = retrofitHttpException.code().toString(),
                        errorMessage = null,
                        exception = null,
                        source = null
                    )
                )
            )
        } catch (apiErrorException: ApiErrorException) {
            // Passed through unchanged, since it already carries its own error details.
            kotlin.Result.failure(apiErrorException)
        } catch (exception: Exception) {
            // The last resort for any other Exception, wrapped as GENERIC_ERROR with code 121.
            kotlin.Result.failure(
                ApolloFailure(ErrorType.GENERIC_ERROR, exception, ErrorInfo(
                    code = 121,
                    type = null,
                    actions = null,
                    children = null,
                    data = null,
                    errorMessage = null,
                    exception = null,
                    source = null
                ))
            )
        }
    }
}
