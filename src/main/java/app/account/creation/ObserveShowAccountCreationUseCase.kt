package app.account.creation

import account.GetAccountFlowUseCase
import app.content.DataStoreRepository
import app.content.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the saved articles and the For You feed offer a reader to create an account: while the
 * reader is signed out and hasn't closed the notice (app.feed.state.DataStoreFlagWriter stores
 * that), and again on each change.
 */
class ObserveShowAccountCreationUseCase(
    private val getAccountFlow: GetAccountFlowUseCase,
    private val store: DataStoreRepository,
) {
    operator fun invoke(): Flow<Boolean> =
        combine(getAccountFlow(), store.observe(PreferenceKeys.feedCreateAccountBannerDismissed, false)) { account, dismissed ->
            account == null && !dismissed
        }.distinctUntilChanged()
}
