/*
 * Sets up a watch on the follow repository's database. AppUtils.createFlow tracks the "follow"
 * table, FlowAdapter wraps that flow, and SuspendWrapper receives it along with the account
 * checker's loggedInState.
 */
package coroutine.continuation

import app.entitlement.iap.AccountStatusChecker
import app.events5.SegmentStateCollector
import app.flow5.FollowRepository
import app.videohome.SuspendWrapper
import app.coroutine5.FlowAdapter
import ui.compose.card.LocalContentDao
import app.bootstrap.AppUtils

/**
 * Each invoke builds a new chain and caches nothing between calls. The param's type value is
 * passed into LocalContentDao.
 */
class FollowShowAction(
    private val checkIsLoggedInUseCase: AccountStatusChecker,
    private val followRepository: FollowRepository
) {
    /**
     * Observes the "follow" table for the given type together with the logged-in state.
     */
    operator fun invoke(param: TypeParam) =
        SuspendWrapper(
            FlowAdapter(
                AppUtils.createFlow(
                    followRepository.entityTransactions.database,
                    false,
                    arrayOf("follow"),
                    LocalContentDao(param.type.value, 24)
                ),
                1
            ),
            checkIsLoggedInUseCase.loggedInState,
            SegmentStateCollector(3, 1, null),
            6
        )
}
