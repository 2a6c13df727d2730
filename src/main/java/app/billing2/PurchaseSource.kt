package app.billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow

/**
 * The store's billing client as the billing repositories ask it, in the form Kotlin callers call
 * (PurchaseSource.java is another version's interface as compiled code shows it: there the
 * billing flows are consumePurchase and consumePurchaseWithCallback, the country queries
 * fetchPurchases and queryPurchaseHistory, the connection's state getScope).
 */
interface PurchaseSource {
    val client: BillingClient

    /** The connection's results as they come: true once the client is set up, false when not. */
    fun connectionState(): Flow<Result<Boolean>>

    /** Asks the store again for the reader's subscriptions, when connected. */
    suspend fun restorePurchases()

    /** The country of the reader's store account, or the device's when the store gives none. */
    suspend fun restoreState(): String

    /** The country of the reader's store account, as the store's billing config gives it. */
    suspend fun loadBillingConfig(): String?

    /** Starts the store's flow that replaces the reader's subscription with [productDetails]' offer. */
    suspend fun fetchPurchases(productDetails: ProductDetails, offerToken: String): BillingResult?

    /** Starts the store's purchase flow of [productDetails]' offer [offerToken]. */
    suspend fun startPurchase(productDetails: ProductDetails, offerToken: String): BillingResult?
}
