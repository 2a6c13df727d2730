/*
 * Callback for both outcomes of an identify request, sharing the owner's logger, user-id storage
 * and coroutine scope. On success it stores the returned user id, then launches one coroutine per
 * submitted identity. On failure it logs the error and launches one error action per identity,
 * passing the HTTP status when there is one.
 */
package app.identify

import app.articles2.AliasErrorAction
import app.feed.SuspendBlock
import app.identifylog.IdentifyResponseMessage
import app.logging.debug
import app.logtext.LogMessage
import com.welredor.android.identify.api.model.AliasIdentity
import com.welredor.android.identify.api.model.IdentifyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import welredor.log.WelredorLogger
import retrofit2.HttpException

// variant 0 handles a successful identify response, any other value handles its failure
class IdentifyResponseHandler(
    val owner: IdentifyService,
    val identities: List<AliasIdentity>?,
    val variant: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // The argument must be a Pair whose first element is an IdentifyResponse. The
                // second element is ignored.
                val response = (p1 as Pair<*, *>).component1() as IdentifyResponse
                owner.logger.debug(IdentifyResponseMessage(response, 6))
                owner.userIdStorage.storeUserId(response.userId)
                // The identities list must not be null, or a NullPointerException is thrown after
                // the user id is already stored. An empty list launches nothing.
                for (identity in identities!!) {
                    owner.scope.launch(
                        block = SuspendBlock(15, owner, identity, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            else -> {
                val error = p1 as Throwable
                WelredorLogger.log(3, "Welredor-Internal", error, LogMessage(5))
                // Only HttpException carries a status code. For example, a 404 passes 404, while
                // any other error, such as an IOException, passes null.
                val httpError = if (error is HttpException) error else null
                val code: Int? = httpError?.code()
                // The list is dereferenced with !!, so a null list throws here after the error is
                // logged.
                for (identity in identities!!) {
                    owner.scope.launch(
                        block = AliasErrorAction(owner, identity, code, error, null, 1) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
