/*
 * Starts an IAP session refresh while holding the session manager's refresh mutex, then suspends
 * on the returned value's await and hands back its result.
 */
package app.entitlement2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class FcxPrefetchCoroutine(private val sessionManager: FcxSessionManager) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Only starting the refresh is guarded by the lock; the result is awaited after it is released.
        val refresh = sessionManager.refreshMutex.withLock {
            sessionManager.refreshIapSession()
        }
        return refresh.await()
    }
}
