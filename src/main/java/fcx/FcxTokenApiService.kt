/*
 * The signed-in account's first-party (FCX) token, as the auth repository refreshes it: asked of
 * the account server with the account's stored access token.
 */
package fcx

import account.model.FcxUserTokenData
import account2.AccountManagerImpl
import salesforce.AuthenticationService

internal class FcxTokenApiService(
    private val service: AuthenticationService,
    private val accountManager: AccountManagerImpl,
) {
    suspend fun getFcxToken(): FcxUserTokenData =
        service.getFcxToken(accountManager.getAccessToken() ?: error("No account is signed in"))
}
