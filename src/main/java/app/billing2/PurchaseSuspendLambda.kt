/*
 * Routes a purchase request to the repository's billing service: variant 0 calls
 * consumePurchaseWithCallback, and any other value calls consumePurchase.
 */
package app.billing2

import com.android.billingclient.api.n_2

class PurchaseSuspendLambda(
    val owner: BillingRepositoryImpl,
    val variant: Int
) {
    suspend operator fun invoke(product: n_2, offerToken: String): Any? =
        when (variant) {
            0 -> owner.billingService.consumePurchaseWithCallback(product, offerToken)
            else -> owner.billingService.consumePurchase(product, offerToken)
        }
}
