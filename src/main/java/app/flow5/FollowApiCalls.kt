/*
 * The follow service's calls as app.flow5.FollowRepository makes them, over the app's
 * FollowApiService: the bulk action, and one item followed (a preference map, even empty) or
 * unfollowed (none). A call that fails (an error status, no connection) gives a failed result
 * with the app's error; cancellation goes on.
 */
package app.flow5

import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import com.priraro.liskov.core.network.model.follow.FollowBulkRequestItem
import com.priraro.liskov.core.network.model.follow.FollowRequest
import com.priraro.liskov.core.network.model.follow.FollowResponse
import com.priraro.liskov.core.network.model.follow.NotificationPreferencesRequest
import com.priraro.liskov.core.network.model.follow.PushNotificationPreferenceRequest
import com.priraro.liskov.core.network.restapi.FollowApiService
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import retrofit2.Response
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import sdk.error.TypedException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The bulk action; the service answers no body, so a success carries the follows it took: the
 * items sent with the follow action.
 */
suspend fun FollowApiService.doFollowBulkRequest(items: List<FollowBulkRequestItem>): LiskovResult<List<FollowResponse>?> =
    call { followBulkItems(items) }.let { result ->
        if (result is Success) {
            Success(items.filter { it.action == "follow" }.map { FollowResponse(it.id, it.type, null, "") })
        } else {
            result as Failure
        }
    }

/** Follows [id] of [type] when [preferences] is given (with push notifications on), else unfollows it. */
suspend fun FollowApiService.followUnfollow(type: String, id: String, preferences: Map<String, Any>?): LiskovResult<Unit> =
    call {
        if (preferences != null) {
            followItem(FollowRequest(id, type, NotificationPreferencesRequest(PushNotificationPreferenceRequest(true))))
        } else {
            unfollowItem(id, type)
        }
    }

/** A failure as the app's error, as the first commit's follow calls (app/follow/api/FollowItemCoroutine.kt) map it. */
private suspend fun call(request: suspend () -> Response<Unit>): LiskovResult<Unit> = try {
    val response = request()
    if (response.isSuccessful) Success(Unit) else throw HttpException(response)
} catch (e: CancellationException) {
    throw e
} catch (e: HttpException) {
    Failure(HttpFailure(e.code(), e, ErrorInfo(requestUrl = e.response()?.raw()?.request?.url?.toString(), apiErrorCode = e.code().toString())))
} catch (e: SocketTimeoutException) {
    Failure(ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo()))
} catch (e: UnknownHostException) {
    Failure(ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo()))
} catch (e: ConnectException) {
    Failure(ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo()))
} catch (e: SdkBaseException) {
    Failure(e)
} catch (e: Exception) {
    Failure(TypedException(ErrorCategory.GENERIC_ERROR, e, ErrorInfo()))
}
