/*
 * Suspend wrapper returning the current account from the interceptor's repository, or null.
 */
package app.network5

import account.model.Account2

class ContactFetchCoroutine(val interceptor: AuthHeaderInterceptor) {

    suspend operator fun invoke(): Account2? {

        return interceptor.authRepository.accountManager.fetchAccount()
    }
}
