package app.billing2

import app.billing.ProductPricing
import app.billing4.ProductDetailsRepository
import app.billing4.ProductIdService
import app.billing4.ProductQuery
import app.error.ErrorCode as BillingErrorCode
import app.purchases.PurchasesService
import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first

/**
 * Implementation of the [PurchaseGateway] contract on top of the product details, purchases and billing services.
 *
 * @property productDetailsService Service for fetching and managing [ProductDetails].
 * @property purchasesService Service for querying existing purchases.
 * @property billingService Core service for initiating billing flows and handling updates.
 * @property productIdService Service for querying product IDs based on their type.
 */
class BillingRepositoryImpl(
    private val productDetailsService: ProductDetailsRepository,
    private val purchasesService: PurchasesService,
    private val billingService: PurchaseSource,
    private val productIdService: ProductIdService
) : PurchaseGateway {

    /**
     * Restores purchases through the billing service.
     */
    override suspend fun reportState() {
        billingService.restorePurchases()
    }

    /**
     * Returns the flow of purchase update events from the purchases service.
     */
    override fun getFlow() = purchasesService.purchaseUpdateEventsFlow

    /**
     * Fetches the latest product details from the product details service.
     */
    override suspend fun refreshEntitlements(): Result<List<ProductDetails>> = productDetailsService.fetchProductDetails()

    /**
     * Returns the flow of valid purchases.
     */
    override suspend fun syncPurchases() = purchasesService.validPurchasesFlow

    /**
     * Delegates to the billing service.
     */
    override suspend fun restoreState() = billingService.restoreState()

    /**
     * Delegates to the billing service.
     */
    override suspend fun loadBillingConfig() = billingService.loadBillingConfig()

    /**
     * Returns the first of the current valid purchases, if any.
     */
    override suspend fun getFirstValidPurchase(): Purchase? = purchasesService.validPurchasesFlow.first()?.firstOrNull()

    /**
     * The details of the products that the current valid purchases hold (null while none are
     * known); a product whose details can't be had is left out.
     */
    override suspend fun queryPurchasedProducts(): List<ProductDetails>? =
        purchasesService.validPurchasesFlow.first()?.flatMap { it.products }?.mapNotNull { findProductDetails(it).getOrNull() }

    /**
     * Fetches product details for a given product ID.
     * When the stored product details hold an error, they are fetched again.
     *
     * @param productId The ID of the product to fetch details for.
     * @return A [Result] containing either the [ProductDetails] object on success or a [BillingException] on failure.
     */
    suspend fun findProductDetails(productId: String): Result<ProductDetails> {
        // Reads only the current snapshot of the details state; it does not wait for a later
        // emission.
        val productDetails = productDetailsService.productDetailsStateFlow.first()

        when (productDetails) {
            null -> {
                // No stored details yet is reported as ITEM_UNAVAILABLE, and no fetch is started.
                // Only an error state triggers a refetch.
                return Result.failure(itemUnavailableError())
            }
            else -> {
                val exception = productDetails.exceptionOrNull()
                if (exception == null) {
                    // A null list counts as empty. If several entries share the ID, the first one
                    // wins.
                    val productDetail = productDetails.getOrNull().orEmpty().find { it.productId == productId }
                    return if (productDetail != null) {
                        Result.success(productDetail)
                    } else {
                        Result.failure(itemUnavailableError())
                    }
                } else {
                    // The refetch result is discarded and the stored exception is still returned,
                    // so callers must call again to see refreshed details.
                    productDetailsService.fetchProductDetails()
                    return Result.failure(exception)
                }
            }
        }
    }

    /**
     * Initiates the billing flow for a specific product.
     *
     * @param productId The ID of the product to purchase.
     * @return A [Result] indicating the success or failure of the purchase initiation.
     */
    override suspend fun verifyPurchase(productId: String): Result<Unit> {
        // Uses the same product lookup and offer-token path as startPurchase, but hands the result
        // to fetchPurchases.
        return launchBillingFlow(productId) { productDetails, token ->
            billingService.fetchPurchases(productDetails, token)
        }
    }

    /**
     * Initiates the billing flow for a specific product through [PurchaseSource.startPurchase].
     *
     * @param productId The ID of the product to purchase.
     * @return A [Result] indicating the success or failure of the purchase initiation.
     */
    override suspend fun startPurchase(productId: String): Result<Unit> {
        return launchBillingFlow(productId) { productDetails, token ->
            billingService.startPurchase(productDetails, token)
        }
    }

    /**
     * Looks up the product, extracts its offer token and runs [launchBillingFlow] with both.
     */
    suspend fun launchBillingFlow(
        productId: String,
        launchBillingFlow: suspend (ProductDetails, String) -> BillingResult?
    ): Result<Unit> {
        val productDetailsResult = findProductDetails(productId)

        // The non-local return passes a lookup failure through unchanged.
        val productDetails = productDetailsResult.getOrElse { return Result.failure(it) }

        // Extract the offer details that carry the offer token.
        val offerDetails = ProductPricing.promotionalOffer(productDetails) ?: return Result.failure(itemUnavailableError())

        val result = launchBillingFlow(productDetails, offerDetails.offerToken)

        if (result == null) {
            // A null BillingResult becomes a BillingException with no result, which sets it apart
            // from failures that carry a response code.
            return Result.failure(BillingException(null))
        } else if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only OK counts as success. Every other code, including a user cancel, becomes a
            // failure wrapping the result.
            return Result.success(Unit)
        } else {
            return Result.failure(BillingException(result))
        }
    }

    /**
     * Returns the first purchase in list order that has any PLAY product. Returns null when the
     * flow's current value is null or nothing matches. The ID list is re-read for each product
     * checked.
     */
    override suspend fun getPlayPurchase(): Purchase? = purchasesService.validPurchasesFlow.first()
        ?.find { purchase ->
            purchase.products.any { productId ->
                val productIds = productIdService.productIds.value
                ProductIdService.getProductIds(productIds, ProductQuery.PLAY)
                    .contains(productId)
            }
        }

    /**
     * Same matching as getPlayPurchase, using CORE IDs.
     */
    override suspend fun getCorePurchase(): Purchase? = purchasesService.validPurchasesFlow.first()
        ?.find { purchase ->
            purchase.products.any { productId ->
                val productIds = productIdService.productIds.value
                ProductIdService.getProductIds(productIds, ProductQuery.CORE)
                    .contains(productId)
            }
        }

    /**
     * Same matching as getPlayPurchase, using PODCAST IDs.
     */
    override suspend fun getPodcastPurchase(): Purchase? = purchasesService.validPurchasesFlow.first()
        ?.find { purchase ->
            purchase.products.any { productId ->
                val productIds = productIdService.productIds.value
                ProductIdService.getProductIds(productIds, ProductQuery.PODCAST)
                    .contains(productId)
            }
        }

    private fun itemUnavailableError(): BillingException = BillingException(BillingErrorCode.ITEM_UNAVAILABLE, null, null, null, 0)
}
