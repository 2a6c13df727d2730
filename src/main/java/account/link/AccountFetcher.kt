/*
 * Refreshes the current account through the auth repository's account manager and returns its
 * result.
 */
package account.link

import auth.repository.AuthRepositoryImpl

class AccountFetcher(private val authRepository: AuthRepositoryImpl) {

    suspend fun fetchCurrentUser() = authRepository.accountManager.refreshAccount()
}
