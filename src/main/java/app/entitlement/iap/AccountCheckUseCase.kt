/*
 * Answers whether an account exists in two ways: authState emits true or false as the repository's
 * account state changes, while hasAccount asks the account provider once per call. The two read
 * different sources.
 */
package app.entitlement.iap

import app.holder.AccountProvider
import auth.AuthRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Tells whether an account exists.
 */
public class AccountCheckUseCase(
    authRepository: AuthRepositoryImpl,
    private val getAccountUseCase: AccountProvider,
) {
    /**
     * Follows the account state of the auth repository.
     */
    public val authState: Flow<Boolean> = authRepository.accountState.map { it != null }

    /**
     * Returns whether [AccountProvider] yields an account.
     */
    public suspend fun hasAccount(): Boolean {
        return getAccountUseCase.getAccount() != null
    }
}
