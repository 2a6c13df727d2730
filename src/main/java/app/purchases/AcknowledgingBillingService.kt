package app.purchases

import app.billing2.PurchaseSource
import app.io.ViewModelScope
import billing.BillingException
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import app.logging4.d_2

class AcknowledgingBillingService(
  private val ioCoroutineScope: ViewModelScope,
  private val billingService: PurchaseSource,
  private val purchasesService: PurchasesService
) : PurchaseSource by billingService {

  private suspend fun acknowledgePurchases(fetchedPurchases: List<Purchase>) {
    // Acknowledge purchases in case they haven't been acknowledged already
    fetchedPurchases
      .filter { !it.isAcknowledged }
      .forEach {
        val acknowledgePurchaseParams =
          AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
        val result = billingService.client.acknowledgePurchase(acknowledgePurchaseParams)

        // A failed acknowledgement is only logged; the remaining purchases are still processed
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
          val log = d_2.a
          log.q("PurchaseAcknowledgementServiceImpl")
          log.f(BillingException(result), "Problem acknowledging purchase")
        }
      }
  }
}
