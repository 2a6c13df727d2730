/*
 * Builds suspend blocks that follow or unfollow an item through the follow API service and map the
 * response with the shared response mapper. Each block is a lambda over CoroutineScope returning
 * Any?, so its value is the last expression of whichever try or catch branch runs. Failures are
 * sorted by exception type into HttpFailure, ErrorCodeException or TypedException, each given an
 * ErrorInfo, and then passed through a wrap helper. SdkBaseException becomes an
 * AlertsConfigurationFailure, and only cancellation is rethrown. The two blocks use the same catch
 * chain, clause for clause.
 */
package app.follow.api

import app.articles.ArticleUtils
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import com.priraro.liskov.core.network.model.follow.FollowRequest
import com.priraro.liskov.core.network.model.follow.NotificationPreferencesRequest
import com.priraro.liskov.core.network.model.follow.PushNotificationPreferenceRequest
import follow.FollowTarget
import kotlinx.coroutines.CoroutineScope
import mapping.ResponseMapper
import remote.ApiException
import remote.ApolloErrorException
import remote.ApolloNetworkFailure
import result.AlertsConfigurationFailure
import result.Results
import retrofit2.HttpException
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import sdk.error.TypedException
import util.HashCombiner
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Follows [itemId] for [target] with push notifications enabled.
 * Any failure is turned into an error result instead of being thrown.
 */
internal fun followItemBlock(
    itemId: String,
    target: FollowTarget,
    dependencies: FollowDependencies,
): suspend CoroutineScope.() -> Any? = {
    try {
        val mapper: ResponseMapper = Results.responseMapper
        // The request always asks for push notifications to be turned on for this follow, with
        // target.id as the second field.
        val body =
                FollowRequest(itemId, target.id, NotificationPreferencesRequest(PushNotificationPreferenceRequest(true)))
        val api = dependencies.followApiService
        val response = api.followItem(body)
        // On success, the mapped response is the block's result.
        mapper.map(response)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels. Without this clause, the
        // catch-all Exception clause at the end would swallow it.
        throw e
    } catch (e: ApolloNetworkFailure) {
        // Catch clauses are tried in order and the first match wins. Each later clause therefore
        // only sees exceptions that the earlier ones did not match, and the Exception clause must
        // stay last.
        val info = ErrorInfo(121, null, null, null, null, null, null, null)
        val failure = HttpFailure(e.code, e, info)
        ArticleUtils.wrapDataSource(failure, "exception", failure)
    } catch (e: ApiException) {
        // The wrapped cause picks the category. An ApiException caused by UnknownHostException
        // gives NETWORK_OFFLINE, one caused by SocketTimeoutException gives NETWORK_TIMEOUT, and
        // any other cause gives APOLLO_ERROR.
        val category = if (e.cause is UnknownHostException) {
            ErrorCategory.NETWORK_OFFLINE
        } else if (e.cause is SocketTimeoutException) {
            ErrorCategory.NETWORK_TIMEOUT
        } else {
            ErrorCategory.APOLLO_ERROR
        }
        val failure = ErrorCodeException(category, e, ErrorInfo(121, null, null, null, null, null, null, null))
        ArticleUtils.wrapError(failure, "exception", failure)
    } catch (e: ApolloErrorException) {
        val failure = ErrorCodeException(ErrorCategory.APOLLO_ERROR, e,
                ErrorInfo(121, null, null, null, null, null, null, null))
        ArticleUtils.wrapError(failure, "exception", failure)
    } catch (e: SocketTimeoutException) {
        // Bare transport exceptions become TypedException values with ErrorInfo code 125 and go
        // through HashCombiner.wrap rather than ArticleUtils.
        val failure = TypedException(NetworkErrorKind.NETWORK_TIMEOUT, e,
                ErrorInfo(125, null, null, null, null, null, null, null))
        HashCombiner.wrap(failure, "exception", failure)
    } catch (e: UnknownHostException) {
        val failure = TypedException(NetworkErrorKind.NETWORK_OFFLINE, e,
                ErrorInfo(125, null, null, null, null, null, null, null))
        HashCombiner.wrap(failure, "exception", failure)
    } catch (e: ConnectException) {
        val failure = TypedException(NetworkErrorKind.NETWORK_OFFLINE, e,
                ErrorInfo(125, null, null, null, null, null, null, null))
        HashCombiner.wrap(failure, "exception", failure)
    } catch (e: HttpException) {
        val code = e.code()
        // The URL is taken from the raw request through a null-safe chain. If the response or any
        // step is missing, url is null.
        val url = e.response()?.raw()?.request?.url?.toString()
        // The status text is simply the numeric status in string form, so a 404 response gives
        // "404".
        val statusText = e.code().toString()
        val failure = HttpFailure(code, e, ErrorInfo(116, url, null, null, statusText, null, null, null))
        ArticleUtils.wrapDataSource(failure, "exception", failure)
    } catch (e: SdkBaseException) {
        // This exception is returned inside AlertsConfigurationFailure as it is, without an
        // ErrorInfo or a wrap call.
        AlertsConfigurationFailure(e)
    } catch (e: Exception) {
        // Anything not matched above gets GENERIC_ERROR with ErrorInfo code 121.
        val failure = ErrorCodeException(ErrorCategory.GENERIC_ERROR, e,
                ErrorInfo(121, null, null, null, null, null, null, null))
        ArticleUtils.wrapError(failure, "exception", failure)
    }
}

/**
 * Unfollows [itemId] for [target].
 * Any failure is turned into an error result instead of being thrown.
 */
internal fun unfollowItemBlock(
    dependencies: FollowDependencies,
    itemId: String,
    target: FollowTarget,
): suspend CoroutineScope.() -> Any? = {
    try {
        val mapper: ResponseMapper = Results.responseMapper
        val api = dependencies.followApiService
        val sessionId = target.id
        // Unlike following, unfollowing sends no request body. It passes the item id and target.id
        // as separate arguments.
        val response = api.unfollowItem(itemId, sessionId)
        mapper.map(response)
    } catch (e: CancellationException) {
        // Rethrown for the same reason as in followItemBlock, so the final Exception clause cannot
        // absorb cancellation.
        throw e
    } catch (e: ApolloNetworkFailure) {
        val info = ErrorInfo(121, null, null, null, null, null, null, null)
        val failure = HttpFailure(e.code, e, info)
        ArticleUtils.wrapDataSource(failure, "exception", failure)
    } catch (e: ApiException) {
        // An offline or timeout cause is detected here even when the transport error arrives
        // wrapped inside ApiException.
        val category = if (e.cause is UnknownHostException) {
            ErrorCategory.NETWORK_OFFLINE
        } else if (e.cause is SocketTimeoutException) {
            ErrorCategory.NETWORK_TIMEOUT
        } else {
            ErrorCategory.APOLLO_ERROR
        }
        val failure = ErrorCodeException(category, e, ErrorInfo(121, null, null, null, null, null, null, null))
        ArticleUtils.wrapError(failure, "exception", failure)
    } catch (e: ApolloErrorException) {
        val failure = ErrorCodeException(ErrorCategory.APOLLO_ERROR, e,
                ErrorInfo(121, null, null, null, null, null, null, null))
        ArticleUtils.wrapError(failure, "exception", failure)
    } catch (e: SocketTimeoutException) {
        val failure = TypedException(NetworkErrorKind.NETWORK_TIMEOUT, e,
                ErrorInfo(125, null, null, null, null, null, null, null))
        HashCombiner.wrap(failure, "exception", failure)
    } catch (e: UnknownHostException) {
        val failure = TypedException(NetworkErrorKind.NETWORK_OFFLINE, e,
                ErrorInfo(125, null, null, null, null, null, null, null))
        HashCombiner.wrap(failure, "exception", failure)
    } catch (e: ConnectException) {
        val failure = TypedException(NetworkErrorKind.NETWORK_OFFLINE, e,
                ErrorInfo(125, null, null, null, null, null, null, null))
        HashCombiner.wrap(failure, "exception", failure)
    } catch (e: HttpException) {
        val code = e.code()
        // A null response or request leaves url null in the ErrorInfo instead of throwing.
        val url = e.response()?.raw()?.request?.url?.toString()
        val statusText = e.code().toString()
        val failure = HttpFailure(code, e, ErrorInfo(116, url, null, null, statusText, null, null, null))
        ArticleUtils.wrapDataSource(failure, "exception", failure)
    } catch (e: SdkBaseException) {
        AlertsConfigurationFailure(e)
    } catch (e: Exception) {
        // Any remaining exception ends here as a generic error result, so nothing except
        // cancellation escapes the block.
        val failure = ErrorCodeException(ErrorCategory.GENERIC_ERROR, e,
                ErrorInfo(121, null, null, null, null, null, null, null))
        ArticleUtils.wrapError(failure, "exception", failure)
    }
}
