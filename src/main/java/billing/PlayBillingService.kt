package billing

import activity.CurrentActivityProvider
import android.content.Context
import app.billing2.PurchaseSource
import app.purchases.PurchasesService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The Play store's billing client, connected once; [isReady] says whether it can be asked. The
 * store's purchase updates go to the [purchases] service, which also takes the subscriptions that
 * the store holds once the client is connected. As the billing repositories' [PurchaseSource], it
 * starts the store's purchase flows over the activity in front.
 */
class PlayBillingService(private val context: Context, private val purchases: () -> PurchasesService) : BillingService, PurchaseSource {
    override val client: BillingClient =
        BillingClient.newBuilder(context)
            .setListener { result, list -> purchases().onPurchasesUpdated(result, list) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    private val readyState = MutableStateFlow(false)

    val isReady: StateFlow<Boolean> = readyState.asStateFlow()

    // The connection's results, from the first setup's answer on.
    private val connectionResults = MutableSharedFlow<Result<Boolean>>(replay = 1)

    override fun startConnection() {
        client.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    readyState.value = result.responseCode == BillingClient.BillingResponseCode.OK
                    connectionResults.tryEmit(Result.success(readyState.value))
                    if (readyState.value) queryPurchases()
                }

                override fun onBillingServiceDisconnected() {
                    readyState.value = false
                    connectionResults.tryEmit(Result.success(false))
                }
            },
        )
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        client.queryPurchasesAsync(params, purchases())
    }

    override fun connectionState(): Flow<Result<Boolean>> = connectionResults

    override suspend fun restorePurchases() {
        if (isReady.value) queryPurchases()
    }

    override suspend fun restoreState(): String = loadBillingConfig() ?: Locale.getDefault().country

    override suspend fun loadBillingConfig(): String? {
        if (!isReady.value) return null
        return suspendCancellableCoroutine { continuation ->
            client.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { result, config ->
                val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                continuation.resume(if (ok) config?.countryCode else null)
            }
        }
    }

    // The upgrade: the reader's current subscription (the first valid purchase) is replaced, its
    // price prorated; without one, no flow starts.
    override suspend fun fetchPurchases(productDetails: ProductDetails, offerToken: String): BillingResult? {
        val purchaseToken = purchases().validPurchasesFlow.first().firstOrNull()?.purchaseToken ?: return null
        val update = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(purchaseToken)
            .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE)
            .build()
        return launchFlow(productDetails, offerToken) { setSubscriptionUpdateParams(update) }
    }

    override suspend fun startPurchase(productDetails: ProductDetails, offerToken: String): BillingResult? =
        launchFlow(productDetails, offerToken) { this }

    private fun launchFlow(
        productDetails: ProductDetails,
        offerToken: String,
        options: BillingFlowParams.Builder.() -> BillingFlowParams.Builder,
    ): BillingResult? {
        val activity = (context as? CurrentActivityProvider)?.getCurrentActivity() ?: return null
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).options().build()
        return client.launchBillingFlow(activity, params)
    }
}
