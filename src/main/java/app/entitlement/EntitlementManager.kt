/*
 * Holds the repositories, mappers and attribute sink that the entitlement collectors and sync jobs
 * read, and starts collecting the account-state and purchase flows. Each collect method suspends
 * for as long as its flow keeps emitting, so the two must run in separate coroutines, as
 * EntitlementSyncLambda's indexed jobs allow.
 */
package app.entitlement

import auth.AuthRepositoryImpl
import entitlements.AccountEntitlementMapper
import entitlements.IapEntitlementMapper
import app.logging3.UserAttributeSink
import freearticles.SolviRenAccessRepository
import iap.IapBillingRepository
import iap.IapValidationRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class EntitlementManager(
    private val ioDispatcher: CoroutineDispatcher,
    val solviRenAccessRepository: SolviRenAccessRepository,
    val accountEntitlementMapper: AccountEntitlementMapper,
    private val authRepository: AuthRepositoryImpl,
    val iapValidationRepository: IapValidationRepository,
    val iapBillingRepository: IapBillingRepository,
    val iapEntitlementMapper: IapEntitlementMapper,
    val diagnosticsReporter: UserAttributeSink,
) {

    suspend fun collectAccountEntitlements() {
        val flow = authRepository.accountState
        // Kind 0 makes the collector read each emission as an account state.
        EntitlementCollector(this, 0).let { collector -> flow.collect(collector) }
    }

    suspend fun collectIapEntitlements() {
        val flow = iapBillingRepository.purchases()
        // Kind 1 sends each purchase list down the collector's IAP branch.
        EntitlementCollector(this, 1).let { collector -> flow.collect(collector) }
    }
}
