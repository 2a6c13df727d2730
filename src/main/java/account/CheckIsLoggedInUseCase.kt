package account

import app.settings.AccountSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether a reader is signed in, now and as it changes.
 */
class CheckIsLoggedInUseCase(private val accountSource: AccountSource) {

    suspend fun isLoggedIn(): Boolean = accountSource.getAccount() != null

    /** Signed in or not: the current answer first, then each change. */
    val loginChanges: Flow<Boolean>
        get() = accountSource.accountState.map { it != null }.distinctUntilChanged()
}
