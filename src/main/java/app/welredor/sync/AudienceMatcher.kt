/*
 * Matches a map of identities against an audience-matching API and returns the outcome as an
 * untyped RxJava Single. The API client, session and user id sources, lookalike repository and
 * network error handler are all public constructor properties. An empty map never reaches the API.
 */
package app.welredor.sync

import app.callbacks5.MessagingFacade
import app.events5.SessionManager2
import app.identify.IdentitySource
import app.welredor.data.LookalikeRepository
import app.shared.SharedLambda
import com.welredor.android.thirdparty.api.AudienceMatchingApi
import io.reactivex.Single

class AudienceMatcher(
    val api: AudienceMatchingApi,
    val sessionIdProvider: SessionManager2,
    val repository: LookalikeRepository,
    val networkErrorHandler: MessagingFacade,
    val userIdProvider: IdentitySource
) {
    fun matchAudiences(identities: Map<String, String>): Single<*> {
        // The empty case returns a Pair of an empty map and AuthDebugIapsViewModel.CACHE, so
        // callers get the same Pair shape as the cache result.
        return if (identities.isEmpty()) {
            // Nothing to match: answer straight from the cache state
            Single.just(Pair(emptyMap<Any, Any>(), AuthDebugIapsViewModel.CACHE))
        } else {
            // Each stage wraps the one before it. MatchRequestLambda and MatchResultLambda both
            // receive this matcher and the same identities map.
            val request = io.reactivex.internal.operators.single.c_2(MatchRequestLambda(this, identities, 2), 0)
            val mapped = io.reactivex.internal.operators.single.f_2(request, SharedLambda(8), 1)
            val handled = io.reactivex.internal.operators.single.d_2(mapped, MatchResultLambda(this, identities, 4), 1)
            io.reactivex.internal.operators.single.f_2(handled, SharedLambda(9), 1)
        }
    }
}
