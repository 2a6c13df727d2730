/*
 * Holds an entitlements service, the account manager, cache fields for entitlements and their user
 * id, and a mutex. It reports entitlement errors to NewRelic.
 */
package auth

import account.AccountManagerImpl
import app.analytics2.Monitoring
import callbacks.ContactParser
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import pi1.h0_2

class DirectEntitlementsRepositoryImpl(
    val entitlementsApiService: ContactParser,
    val accountManager: AccountManagerImpl,
    val ioDispatcher: CoroutineDispatcher,
    monitoring: Monitoring,
) {

    /**
     * Cached entitlements and the id of the user they belong to. Both start as null.
     */
    private var cachedEntitlements: h0_2? = null
    private var cachedUserId: String? = null

    private val mutex = Mutex()

    /**
     * Records the exception under a fixed getDirectEntitlements tag. The empty map adds no
     * attributes.
     */
    fun reportError(exception: Exception) {
        val tag = "DirectEntitlementsRepositoryImpl getDirectEntitlements"
        val attributes = mapOf<String, Any>("tag" to tag) + emptyMap<String, Any>()
        NewRelic.recordHandledException(exception, attributes)
    }
}
