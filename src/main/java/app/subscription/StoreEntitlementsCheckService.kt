package app.subscription

import billing.PlayBillingService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

/**
 * The user's entitlements as the Play store knows them: [refreshEntitlements] reads the store's
 * subscription purchases (while the billing client is connected), [validateIapReceipt] fails when
 * a purchase the store returned is not a completed purchase, and [checkGracePeriod] refreshes the
 * entitlements once a stored grace period expiry has passed. With no purchase there is no
 * entitlement; a receipt that is not there can't fail to validate.
 */
class StoreEntitlementsCheckService(
    private val billing: PlayBillingService,
    override val gracePeriodStore: GracePeriodStore,
    override val gracePeriodFeature: GracePeriodFeature,
    private val now: () -> Long = System::currentTimeMillis,
) : EntitlementsCheckService {
    @Volatile
    var purchases: List<Purchase> = emptyList()
        private set

    override suspend fun refreshEntitlements() {
        if (!billing.isReady.value) return
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val result = billing.client.queryPurchasesAsync(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases = result.purchasesList
        }
    }

    override suspend fun validateIapReceipt(): Boolean {
        refreshEntitlements()
        return purchases.all { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    override suspend fun checkGracePeriod() {
        if (!gracePeriodFeature.isEnabled()) return
        val expiries = listOf(
            gracePeriodStore.prefs.getLong(IAP_EXPIRY, 0L),
            gracePeriodStore.prefs.getLong("key_direct_subscription_gp_expiry_timestamp", 0L),
        )
        if (expiries.any { it in 1 until now() }) refreshEntitlements()
    }

    override suspend fun checkIapGracePeriod() {
        if (gracePeriodFeature.isEnabled() && gracePeriodStore.prefs.getLong(IAP_EXPIRY, 0L) in 1 until now()) {
            refreshEntitlements()
        }
    }

    override suspend fun refreshGracePeriod() = refreshEntitlements()

    override fun removeGracePeriodFromLocalStorage() {
        if (gracePeriodFeature.isEnabled()) gracePeriodStore.prefs.remove(IAP_EXPIRY)
    }

    private companion object {
        const val IAP_EXPIRY = "key_iap_subscription_gp_expiry_timestamp"
    }
}
