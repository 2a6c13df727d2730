/*
 * Produces a flow that tells whether an item of the given follow type is followed. It combines the
 * repository's followed value with the auth state, so the flow emits again whenever either of them
 * changes.
 */
package app.follow.notifications

import app.entitlement.iap.AccountCheckUseCase
import app.follow.api.FollowDependencies
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class FollowStateFetcher(
    private val checkIsLoggedInUseCase: AccountCheckUseCase,
    private val followRepository: FollowDependencies,
) {

    fun fetchFollowState(param: TypeParam) = combine(
        followRepository.getIsFollowedValue(param.type).map { it.second },
        checkIsLoggedInUseCase.authState,
    ) { r, state ->
        when (state) {
            // Being logged out forces false whatever the repository says, while Logging and
            // LoggedIn pass the repository value through.
            LoginState.NotLogin -> false
            LoginState.Logging -> r
            is LoginState.LoggedIn -> r
        }
    }
}
