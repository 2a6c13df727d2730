package purchases

import android.util.Log
import billing.BillingException
import billing.PlayBillingService
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Once billing is connected, acknowledges each purchased subscription and product that is not
 * acknowledged yet; a failed acknowledgement is only logged and the rest are still processed.
 */
class PlayPurchaseAcknowledgementService(
    private val billing: PlayBillingService,
    override val scope: CoroutineScope,
) : PurchaseAcknowledgementService {

    override suspend fun acknowledgePendingPurchases() {
        billing.isReady.first { it }
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val purchases = billing.client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
            purchases.purchasesList
                .filter { !it.isAcknowledged }
                .forEach {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                    val result = billing.client.acknowledgePurchase(params)
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.e("PurchaseAcknowledgementServiceImpl", "Problem acknowledging purchase", BillingException(result))
                    }
                }
        }
    }
}
