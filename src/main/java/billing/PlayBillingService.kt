package billing

import android.content.Context
import app.purchases.PurchasesService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The Play store's billing client, connected once; [isReady] says whether it can be asked. The
 * store's purchase updates go to the [purchases] service, which also takes the subscriptions that
 * the store holds once the client is connected.
 */
class PlayBillingService(context: Context, private val purchases: () -> PurchasesService) : BillingService {
    val client: BillingClient =
        BillingClient.newBuilder(context)
            .setListener { result, list -> purchases().onPurchasesUpdated(result, list) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    private val readyState = MutableStateFlow(false)

    val isReady: StateFlow<Boolean> = readyState.asStateFlow()

    override fun startConnection() {
        client.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    readyState.value = result.responseCode == BillingClient.BillingResponseCode.OK
                    if (readyState.value) {
                        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                        client.queryPurchasesAsync(params, purchases())
                    }
                }

                override fun onBillingServiceDisconnected() {
                    readyState.value = false
                }
            },
        )
    }
}
