package account2

import account.model.Account2
import app.logging7.LogDispatcher
import kotlinx.coroutines.sync.withLock

/**
 * Saves the tokens for the current session and emits the resulting account.
 * Returns false when the session changed since the request started or while emitting.
 */
internal class SaveTokensCoroutine(
    private val manager: AccountManagerImpl,
    private val accessToken: String,
    private val refreshToken: String,
    private val requestSessionId: Long?,
    private val deviceId: String
) {
    suspend fun run(): Boolean {
        // saveTokens runs before the mutex is taken. serializedAccount is null when it returns no
        // account.
        val account = manager.saveTokens(accessToken, refreshToken)
        val serializedAccount = account?.let { manager.json.encodeToString(Account2.serializer(), it) }

        // Atomically check session validity and update stored state
        val sessionToCheck = manager.mutex.withLock {
            // A null requestSessionId skips the check and always stores. Otherwise, any session
            // bump since the request started discards the tokens.
            if (requestSessionId != null && requestSessionId != manager.sessionId) {
                return@withLock null
            }
            manager.clearTokens(serializedAccount, accessToken, deviceId, refreshToken)
            // The session read under the lock is compared after emitting to detect a change made
            // meanwhile.
            manager.sessionId
        }
        if (sessionToCheck == null) {
            LogDispatcher.warn("saveTokens - session changed since request started, discarding tokens", "AccountManagerImpl")
            return false
        }

        // Emit outside the lock.
        LogDispatcher.info("saveTokens - emitting account with entitlements: ${account?.productEntitlements}", "AccountManagerImpl")
        manager.emitAccount(account)

        // If the session changed while emitting, re-emit the stored account.
        val currentSessionId = manager.getSessionId()
        // On a mismatch, the emitted account may be stale, so the stored one is reloaded and
        // emitted. False is returned even though the tokens were stored.
        return if (sessionToCheck == currentSessionId) {
            LogDispatcher.debug("Account data stored: $account", "AccountManagerImpl")
            true
        } else {
            LogDispatcher.warn("saveTokens - session changed while emitting, re-emitting stored account", "AccountManagerImpl")
            val reloaded = manager.loadAccountFromStorage()
            manager.emitAccount(reloaded)
            false
        }
    }
}
