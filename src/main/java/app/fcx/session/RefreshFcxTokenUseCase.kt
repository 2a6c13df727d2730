/*
 * The refresh of the signed-in reader's FCX token, which the session manager (its web view token
 * refresh) and the debug menu's "Force refresh FCX token" row run. The first commit's use case is
 * merged into app.tasks6.AppTaskHandler, which can't be built: [refreshFcxToken] is the auth
 * repository's FCX token fetch, which stores the token it gets (AuthRepositoryImpl.refreshAccount);
 * the refresh answers REFRESHED when the stored token is then another one (or the same one stored
 * anew, with a new expiry).
 */
package app.fcx.session

import account2.AccountManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tokenstatus.TokenRefreshResult

class RefreshFcxTokenUseCase(
    private val accountManager: AccountManagerImpl,
    private val refreshFcxToken: suspend () -> Unit,
) {
    suspend fun runOnDefaultDispatcher(): TokenRefreshResult = withContext(Dispatchers.Default) {
        val before = accountManager.getFcxSession()
        refreshFcxToken()
        val after = accountManager.getFcxSession()
        if (after.token != null && after != before) TokenRefreshResult.REFRESHED else TokenRefreshResult.NOT_REFRESHED
    }
}
