/*
 * Holds the dependencies that the entitlement collectors and sync jobs read, and starts those
 * jobs. startLogging launches the three EntitlementSyncLambda kinds side by side inside one
 * coroutineScope. That call returns only when all of them finish, and a failure in one cancels the
 * others.
 */
package app.coroutine12

import app.billing.SubscriptionStatusMapper
import app.billing.TopicGroups
import app.billing2.PurchaseGateway
import app.solviren.SolviRenRepositoryImpl
import app.logging3.UserAttributes
import app.result.LazyException
import auth.repository.AuthRepositoryImpl
import iap.IapValidationRepository as PurchaseStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class EntitlementSyncManager(
    val ioDispatcher: CoroutineDispatcher,
    val solviRenAccessRepository: SolviRenRepositoryImpl,
    val accountEntitlementMapper: TopicGroups,
    val authRepository: AuthRepositoryImpl,
    val iapValidationRepository: PurchaseStore,
    val iapBillingRepository: PurchaseGateway,
    val iapEntitlementMapper: SubscriptionStatusMapper,
    val diagnosticsReporter: UserAttributes,
) {

    /** Runs the three sync jobs (EntitlementSyncLambda's kinds: account, purchases, allowance) together. */
    suspend fun startLogging() = coroutineScope {
        // Kinds 0, 1 and 2 match the three branches of EntitlementSyncLambda.run.
        for (kind in 0..2) launch { EntitlementSyncLambda(kind, this@EntitlementSyncManager).run() }
    }

    suspend fun observeAccountEntitlements() {
        // collect suspends for as long as the account flow keeps emitting, and each value goes to
        // the kind 0 collector.
        authRepository.accountInfo.collect(EntitlementStatusCollector(0, this))
        // The account flow is not expected to complete normally.
        throw LazyException(0)
    }

    /**
     * Gets the purchases flow from syncPurchases, then feeds each emitted list to the kind 1
     * collector.
     */
    suspend fun observeIapEntitlements() {
        val purchases = iapBillingRepository.syncPurchases()
        purchases.collect(EntitlementStatusCollector(1, this))
    }
}
