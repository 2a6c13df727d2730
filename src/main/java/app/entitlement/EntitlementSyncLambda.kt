/*
 * Runs one of three entitlement jobs chosen by caseIndex: 0 collects account entitlements, 1
 * collects IAP entitlements, and any other value syncs free article access.
 */
package app.entitlement

import kotlinx.coroutines.CoroutineScope

internal class EntitlementSyncLambda(
    private val manager: EntitlementManager,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> manager.collectAccountEntitlements()
            1 -> manager.collectIapEntitlements()
            else -> manager.solviRenAccessRepository.sync()
        }
    }
}
