/*
 * Exposes the auth repository's account info through MappedFlow and reports whether a current user
 * exists, unless an application-wide value takes precedence.
 */
package app.entitlement.iap

import app.banner2.MappedFlow
import account.link.AccountFetcher
import auth.repository.AuthRepositoryImpl
import com.priraro.liskov.MainApplication

class AccountStatusChecker(
    authRepository: AuthRepositoryImpl,
    val getAccountUseCase: AccountFetcher,
) {
    val accountFlow = MappedFlow(authRepository.accountInfo, 23)

    /**
     * fetchCurrentUser always runs; without an override the result is true for an account and
     * false for null.
     */
    suspend fun checkAccount(): Any {
        val account = getAccountUseCase.fetchCurrentUser()
        // A value set on the application replaces the computed status
        return MainApplication.accountStateOverride ?: (account != null)
    }
}
