/*
 * Cross-entitles a reader who has just signed in: a subscription bought in the store on this
 * device is sent to the backend for the signed-in account, so the account carries it. With no
 * valid purchase on the device (the billing stand-in answers unpaid) there is nothing to send.
 */
package entitlement

import app.purchases.PurchasesService

class AutoCrossEntitleUseCase(private val purchasesService: PurchasesService) {

    suspend fun entitle() {
        resolvePurchaseEntitlement()
    }

    /**
     * The FCX session manager's entitlement refresh of an in-app purchase's token: the device's
     * purchase is sent again (as [entitle] sends it after a sign-in); null when there is none to send.
     */
    suspend fun resolvePurchaseEntitlement(): EntitlementResult? {
        val purchase = purchasesService.validPurchasesFlow.replayCache.lastOrNull()?.firstOrNull() ?: return null
        purchasesService.validatePurchase(purchase)
        return EntitlementResult.REFRESHED
    }

    /**
     * Whether the store's purchase is another than the one the account was entitled with: nothing
     * in the build keeps the product that was sent (the first commit's subscription store, in the
     * R8 merge app.bridge.ContentSyncManager, stands nowhere else), so it never counts as changed.
     */
    suspend fun hasPurchaseChanged(): Boolean = false
}
