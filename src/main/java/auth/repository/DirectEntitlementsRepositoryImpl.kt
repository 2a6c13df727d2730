/*
 * Holds an h0_2 value and a cache key beside a mutex, and reports handled exceptions to New Relic,
 * tagged with this class and getDirectEntitlements.
 */
package auth.repository

import account.AccountManager
import com.newrelic.agent.android.NewRelic
import entitlements.EntitlementsApiService
import ki1.h0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import monitoring.Monitoring

internal class DirectEntitlementsRepositoryImpl(
    private val entitlementsApiService: EntitlementsApiService,
    private val accountManager: AccountManager,
    private val ioDispatcher: CoroutineDispatcher,
    monitoring: Monitoring
) {
    private var entitlements: h0_2? = null
    private var cacheKey: String? = null
    private val mutex = Mutex()

    private fun recordException(
        exception: Exception,
        attributes: Map<String, Any> = emptyMap()
    ) {
        // Map plus keeps the right-hand value when keys clash, so a caller-supplied "tag" entry
        // replaces the default tag.
        val updatedAttributes =
            mapOf("tag" to "DirectEntitlementsRepositoryImpl getDirectEntitlements") + attributes
        NewRelic.recordHandledException(
            exception,
            updatedAttributes,
        )
    }

}
