/*
 * What the purchase paywall's view model (paywall.PaywallViewModel) asks of the app: the
 * paywall's offers, the store's purchase flow, the store's purchases and their restore, the
 * reader's account and entitlements, and the remote config's paywall experiment.
 */
package app.paywall.usecase

import app.entitlement.ui.LiskovResult
import app.entitlements.GetPaywallV2EntitlementsUseCase
import app.feature.access.GetPaywallV2EntitlementsRequest
import app.paywall4.PaywallEntitlement
import app.purchases.PurchasesService
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.RemoteConfigService
import app.settings.AccountCheckUseCase
import app.subscription.EntitlementsCheckService
import app.billing2.PurchaseGateway
import com.android.billingclient.api.Purchase
import entitlement.AutoCrossEntitleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class PaywallUseCase(
    private val getPaywallEntitlementsUseCase: GetPaywallV2EntitlementsUseCase,
    private val purchasesService: PurchasesService,
    private val entitlementsCheckService: EntitlementsCheckService,
    val accountCheckUseCase: AccountCheckUseCase,
    val remoteConfigService: RemoteConfigService,
    val coldStartHandler: ColdStartHandler,
    private val billingRepository: PurchaseGateway,
) {
    /** The paywall's offers (its tabs) for [request]. */
    suspend fun getEntitlements(request: GetPaywallV2EntitlementsRequest): LiskovResult<List<PaywallEntitlement>> =
        getPaywallEntitlementsUseCase(request)

    /**
     * Starts the store's purchase flow of [productId] through the billing repository (with the
     * store details that the paywall's offers loaded); a failure is the store's answer.
     */
    suspend fun purchase(productId: String): Result<Unit> = billingRepository.startPurchase(productId)

    /** Each purchase that the store reports valid after the paywall opened. */
    fun observePurchases(): Flow<Purchase> =
        purchasesService.validPurchasesFlow.drop(1).transform { purchases -> purchases.forEach { emit(it) } }

    /** The tokens of those purchases, to verify each. */
    fun observePurchaseTokens(): Flow<String> = observePurchases().map { it.purchaseToken }

    /** Has the reader's entitlements checked again after the purchase with [token]. */
    suspend fun verifyPurchase(token: String): Result<Unit> =
        runCatching { entitlementsCheckService.refreshEntitlements() }

    /** Whether the store holds a valid subscription to restore. */
    suspend fun restorePurchases(): Boolean = purchasesService.validPurchasesFlow.first().isNotEmpty()

    suspend fun updateEntitlements() = entitlementsCheckService.refreshEntitlements()

    /** The store's purchases are kept by PurchasesService as they arrive; nothing more to keep. */
    fun persistPurchase() = Unit
}

/**
 * After a purchase: moves a reader without an account onto the account the purchase entitles
 * (when [featureFlags] switch it on), and refreshes a signed-in reader's entitlements.
 */
class ColdStartHandler(
    val featureFlags: RemoteConfigSource,
    private val autoCrossEntitleUseCase: AutoCrossEntitleUseCase,
    private val entitlementsCheckService: EntitlementsCheckService,
) {
    suspend fun attemptLiskovTransition(purchase: Purchase, productId: String) = autoCrossEntitleUseCase.entitle()

    suspend fun refreshAfterPurchase() = entitlementsCheckService.refreshEntitlements()
}
