package app.billing2

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow

/**
 * The store's products, purchases and purchase flows as the app asks them, in the form Kotlin
 * callers call (PurchaseGateway.java is another version's interface as compiled code shows it).
 * BillingRepositoryImpl is the implementation.
 */
interface PurchaseGateway {
    suspend fun reportState()

    fun getFlow(): Flow<Result<Unit>>

    suspend fun refreshEntitlements(): Result<List<ProductDetails>>

    suspend fun syncPurchases(): Flow<List<Purchase>>

    suspend fun restoreState(): String

    suspend fun loadBillingConfig(): String?

    suspend fun getFirstValidPurchase(): Purchase?

    suspend fun queryPurchasedProducts(): List<ProductDetails>?

    suspend fun verifyPurchase(productId: String): Result<Unit>

    suspend fun startPurchase(productId: String): Result<Unit>

    suspend fun getPlayPurchase(): Purchase?

    suspend fun getCorePurchase(): Purchase?

    suspend fun getPodcastPurchase(): Purchase?
}
