/*
 * Works out which subscription tier a set of Play Billing purchases grants, and lists the product
 * ids that belong to a given tier. getSubscriptionStatus reads the current id catalogue from the
 * injected ProductIdService on every call. getProductsForStatus uses fixed lists held in the
 * companion object and needs no instance.
 */
package app.billing

import app.billing4.ProductIdService
import app.billing4.ProductQuery
import app.iap.IapSubscriptionStatus
import com.android.billingclient.api.Purchase

class SubscriptionStatusMapper(
    private val productIdService: ProductIdService,
) {
    /**
     * Tiers are tried in a fixed order: CORE, then PODCAST, then PLAY. The first tier that
     * contains any purchased product wins, so for products X in PLAY and Y in PODCAST the result
     * is PODCAST whatever their order in the list. No purchases, or none that match, give NONE.
     */
    fun getSubscriptionStatus(purchases: List<Purchase>): IapSubscriptionStatus {
        val receipts = purchases.flatMap { it.products }
        if (receipts.isNotEmpty()) {
            for (r in receipts) {
                // The product list is recomputed for every receipt.
                if (ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.CORE).contains(r)) {
                    return IapSubscriptionStatus.FULL_DIGITAL_ACCESS
                }
            }
        }
        if (receipts.isNotEmpty()) {
            for (r in receipts) {
                if (ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.PODCAST).contains(r)) {
                    return IapSubscriptionStatus.PODCAST
                }
            }
        }
        if (receipts.isNotEmpty()) {
            for (r in receipts) {
                if (ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.PLAY).contains(r)) {
                    return IapSubscriptionStatus.PLAY
                }
            }
        }

        return IapSubscriptionStatus.NONE
    }

    companion object {
        /**
         * Covers every status, so the when needs no else branch. PLAY returns the three-id
         * podcastInsiderProductIds list.
         */
        fun getProductsForStatus(iapSubscriptionStatus: IapSubscriptionStatus): List<String> =
            when (iapSubscriptionStatus) {
                IapSubscriptionStatus.NONE -> emptyList()
                IapSubscriptionStatus.FULL_DIGITAL_ACCESS -> fullAccessProductIds
                IapSubscriptionStatus.PLAY -> podcastInsiderProductIds
                IapSubscriptionStatus.PODCAST -> podcastProductIds
            }

        private val fullAccessProductIds =
            listOf(
                "TE.APP",
                "TE.PODCAST",
                "TE.NEWSLETTER",
                "TE.WEB",
                "TE.INSIDER",
            )
        private val podcastProductIds =
            listOf("TE.PODCAST", "TE.PODCASTAPP")
        private val podcastInsiderProductIds =
            listOf(
                "TE.PODCAST",
                "TE.PODCASTAPP",
                "TE.INSIDER",
            )
    }
}
