package purchases

import android.util.Log
import app.purchases.PurchasesService
import billing.BillingException
import billing.PlayBillingService
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope

/**
 * Acknowledges each valid purchase that the [purchases] service keeps (those that the store
 * answers at connection and those that its updates bring) and that is not acknowledged yet, as
 * the first commit's app/purchases/AcknowledgingBillingService.kt does over the same service; a
 * failed acknowledgement is only logged and the rest are still processed.
 */
class PlayPurchaseAcknowledgementService(
    private val billing: PlayBillingService,
    private val purchases: () -> PurchasesService,
    override val scope: CoroutineScope,
) : PurchaseAcknowledgementService {

    override suspend fun acknowledgePendingPurchases() {
        val acknowledged = HashSet<String>()
        purchases().validPurchasesFlow.collect { valid ->
            valid
                .filter { !it.isAcknowledged && it.purchaseToken !in acknowledged }
                .forEach {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                    val result = billing.client.acknowledgePurchase(params)
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        acknowledged += it.purchaseToken
                    } else {
                        Log.e("PurchaseAcknowledgementServiceImpl", "Problem acknowledging purchase", BillingException(result))
                    }
                }
        }
    }
}
