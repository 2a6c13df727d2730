/*
 * Decides if products are available from a one-second product query, falling back to a longer wait
 * on initial IAP data.
 */
package app.entitlement.iap

import app.billing2.PurchaseGateway
import kotlinx.coroutines.withTimeoutOrNull

class BillingProductsChecker(private val billingRepository: PurchaseGateway) {
    suspend fun checkProductsAvailable(): Boolean {
        val productsFromCache = withTimeoutOrNull(1_000L) {
            billingRepository.queryProducts()
        }

        // Runs whether the query returned, came back empty or timed out.
        billingRepository.reportState()
        if (!productsFromCache.isNullOrEmpty()) return true

        return hasTwoIapProducts()
    }

    suspend fun getProductDetails(priceFormat: String): Result<ProductDetailsGradeDefinition> {
        return billingRepository.verifyPurchase(priceFormat)
    }

    /**
     * True only for exactly two initial emissions within 15 seconds; a timeout yields null, hence
     * false.
     */
    suspend fun hasTwoIapProducts(): Boolean {
        return withTimeoutOrNull(15_000L) {
            billingRepository.getIapDataInitialEmissions()
        }?.let { it.size == 2 } == true
    }

}
