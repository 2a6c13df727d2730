package account2

import app.logging7.LogDispatcher
import kotlinx.coroutines.sync.withLock

/**
 * Suspend blocks that run under the account manager's mutex:
 *   clearAuthData        : bumps the session, clears the stored data and emits a null account
 *   getIapSubscriptionId : reads the stored IAP subscription id when not logged in
 *   getFcxUserToken      : loads the FCX session
 */
internal class AccountClearCoroutine(private val manager: AccountManagerImpl) {

    /**
     * The session bump, token clearing and storing happen together under the mutex, so a
     * concurrent save cannot land between them.
     */
    suspend fun clearAuthData() {
        manager.mutex.withLock {
            // Bump session so any in-flight requests discard their results.
            manager.sessionId++
            manager.clearTokens(accountInfo = null, authToken = null, accessToken = null, refreshToken = null)
            manager.storeTokens(token = null, expiresAt = null, cookieName = "fcx_user", fcxIapSubscriptionId = null)
        }
        // kotlinx Mutex is not reentrant, so clearing entitlements and emitting run after the lock
        // is released.
        manager.clearEntitlements()
        LogDispatcher.info("clearAuthData - successfully cleared, emitting null account", "AccountManagerImpl")
        manager.emitAccount(null)
        LogDispatcher.debug("Account data clearing completed", "AccountManagerImpl")
    }

    suspend fun getIapSubscriptionId(): String? = manager.mutex.withLock {
        // A logged-in user always gets null here.
        if (!manager.isLoggedIn()) {
            manager.secureStorage.getString("key_fcx_iap_subscription_id", null)
        } else {
            null
        }
    }

    suspend fun getFcxUserToken(): String? = manager.mutex.withLock { manager.loadFcxSession().token }
}
