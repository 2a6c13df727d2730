/*
 * The signed-in account as a flow, for screens that follow sign-in and sign-out.
 */
package account

import account.model.Account
import app.settings.AccountSource
import kotlinx.coroutines.flow.Flow

class GetAccountFlowUseCase(private val accountSource: AccountSource) {
    /** Emits the account, null when signed out, and again on every change. */
    operator fun invoke(): Flow<Account?> = accountSource.accountState
}
