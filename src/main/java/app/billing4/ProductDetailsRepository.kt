/*
 * Fetches subscription product details from the billing client and keeps the latest completed
 * result in a state flow. fetchProductDetails first asks checkBillingError whether the connection
 * is usable, and returns that failure at once if it is not. Otherwise it flattens the configured
 * product groups from ProductIdService into one list of IDs and queries them all as subscriptions
 * on the IO dispatcher. It then publishes the success or failure to productDetailsFlow and returns
 * it. Every other PurchaseSource member is forwarded to the wrapped billingClient.
 */
package app.billing4

import app.billing2.PurchaseSource
import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.IAPConfigProducts
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class ProductDetailsRepository(
    val ioDispatcher: CoroutineDispatcher,
    val billingClient: PurchaseSource,
    val productIdService: ProductIdService,
) : PurchaseSource by billingClient {
    /**
     * Null means no query has completed yet. The property is public and mutable, so code outside
     * this class can also write to it.
     */
    val productDetailsFlow: MutableStateFlow<Result<List<ProductDetails>>?> = MutableStateFlow(null)

    val productDetailsStateFlow: StateFlow<Result<List<ProductDetails>>?> = productDetailsFlow

    /**
     * Only the first connection-state emission is read. An empty flow, a failed Result, or a
     * success holding false all become an error: the failure's own exception when it has one,
     * otherwise a BillingException. Only a success of true returns null.
     */
    suspend fun checkBillingError(): Throwable? {
        val billingResult = billingClient.connectionState().firstOrNull()
        if (billingResult == null) {
            return BillingException(null)
        } else {
            return if (billingResult.isFailure) {
                billingResult.exceptionOrNull() ?: BillingException(null)
            } else {
                if (!billingResult.getOrDefault(false)) BillingException(null) else null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchProductDetails(): Result<List<ProductDetails>> {
        val billingError = checkBillingError()
        if (billingError != null) {
            return Result.failure(billingError)
        }
        // Reading the value starts ProductIdService's lazy resolution on the first call. The cast
        // is unchecked.
        val iapConfigProducts = productIdService.productIds.value as List<IAPConfigProducts>
        val productIds = ArrayList<String>()
        for (product in iapConfigProducts) productIds.addAll(product.ids)
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val detailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        val detailsForQueryResult = withContext(ioDispatcher) {
            billingClient.client.queryProductDetails(detailsParams)
        }
        // Response code 0 is the billing library's OK. An OK response whose list is null becomes
        // an empty success rather than a failure.
        val product = if (detailsForQueryResult.billingResult.responseCode == 0) {
            Result.success(detailsForQueryResult.productDetailsList ?: emptyList())
        } else {
            Result.failure(BillingException(detailsForQueryResult.billingResult))
        }
        // Only completed queries are emitted, so an early billing error returns without touching
        // the flow. It keeps just the latest result (null before the first).
        productDetailsFlow.emit(product)
        return product
    }
}
