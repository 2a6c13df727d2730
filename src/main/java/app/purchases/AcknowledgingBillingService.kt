package app.purchases

import billing.BillingException
import billing.BillingService
import billing.PlayBillingService
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope
import purchases.PurchaseAcknowledgementService
import timber.log.Timber

class AcknowledgingBillingService(
  private val ioCoroutineScope: CoroutineScope,
  private val billingService: PlayBillingService,
  private val purchasesService: PurchasesService
) : BillingService by billingService, PurchaseAcknowledgementService {

  override val scope: CoroutineScope get() = ioCoroutineScope

  // Each set of valid purchases that the purchases service keeps is acknowledged.
  override suspend fun acknowledgePendingPurchases() {
    purchasesService.validPurchasesFlow.collect { acknowledgePurchases(it) }
  }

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
          val log = Timber.Forest
          log.tag("PurchaseAcknowledgementServiceImpl")
          log.e(BillingException(result), "Problem acknowledging purchase")
        }
      }
  }
}
