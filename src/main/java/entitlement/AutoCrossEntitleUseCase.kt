/*
 * Cross-entitles a reader who has just signed in: a subscription bought in the store on this
 * device is sent to the backend for the signed-in account, so the account carries it. With no
 * valid purchase on the device (the billing stand-in answers unpaid) there is nothing to send.
 */
package entitlement

import app.purchases.PurchasesService

class AutoCrossEntitleUseCase(private val purchasesService: PurchasesService) {

    suspend fun entitle() {
        val purchase = purchasesService.validPurchasesFlow.replayCache.lastOrNull()?.firstOrNull() ?: return
        purchasesService.validatePurchase(purchase)
    }
}
