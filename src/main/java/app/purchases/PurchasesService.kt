/*
 * Keeps the current set of non-pending Play purchases and publishes it to collectors, and turns
 * Play Billing callbacks into PurchaseUpdateJob runs. Each callback launches a coroutine on the IO
 * dispatcher, and the job calls back into this class to merge or replace the valid set, emit
 * update events and validate tokens. The valid set lives in a replay-one shared flow seeded with
 * an empty list in init, so reading its first value gives the latest published list. Publishing
 * skips a list matching the current one, so repeated results neither re-emit nor re-report user
 * attributes.
 */
package app.purchases

import app.subscription.EntitlementsCheckService
import iap.IapValidationRepository
import app.logging3.UserAttributes
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

class PurchasesService(
  private val ioDispatcher: CoroutineDispatcher,
  internal val entitlementsCheckService: EntitlementsCheckService,
  internal val iapValidationRepository: IapValidationRepository,
  internal val diagnosticsReporter: UserAttributes
) : PurchasesUpdatedListener, PurchasesResponseListener {

  private val validPurchases = MutableSharedFlow<List<Purchase>>(replay = 1)
  val validPurchasesFlow = validPurchases

  /**
   * Without replay or buffer, an event emitted while no collector is subscribed is dropped.
   */
  internal val purchaseUpdateEvents = MutableSharedFlow<Result<Unit>>()
  val purchaseUpdateEventsFlow = purchaseUpdateEvents

  init {
    CoroutineScope(ioDispatcher).launch {
      validPurchases.emit(emptyList())
    }
  }

  internal suspend fun publishValidPurchases(
    purchases: List<Purchase>
  ) {
    // Pending purchases are filtered here as well because query results reach this method without
    // going through mergePurchases.
    val purchasesFilteredByState = purchases.filter {
      it.purchaseState != Purchase.PurchaseState.PENDING
    }

    if (hasSamePurchases(purchasesFilteredByState)) {
      return
    }

    val log = Timber.Forest
    log.tag("PurchasesServiceImpl")
    log.i("Number of valid IAPs has updated to ${purchasesFilteredByState.size}")

    diagnosticsReporter.setUserAttribute(
      "total_num_valid_iaps",
      purchasesFilteredByState.size.toString()
    )

    val iaps = mutableListOf<String>()
    purchasesFilteredByState.forEach {
      iaps.addAll(it.products)
    }
    diagnosticsReporter.setUserAttribute(
      "purchased_iaps",
      iaps.toString()
    )

    validPurchases.emit(purchasesFilteredByState)
  }

  private suspend fun hasSamePurchases(
    newPurchases: List<Purchase>
  ): Boolean {
    // Sizes are compared first, then each new purchase must match some current one by token and
    // product list, ignoring order; example: current [t1, t2] and new [t2, t1] with equal products
    // count as the same, so nothing is published.
    val currentPurchases = validPurchases.firstOrNull()

    if (currentPurchases == null || currentPurchases.size != newPurchases.size) {
      return false
    }

    return newPurchases.all { newPchs ->
      currentPurchases.any { currentPchs ->
        currentPchs.purchaseToken == newPchs.purchaseToken &&
          currentPchs.products == newPchs.products
      }
    }
  }

  internal suspend fun mergePurchases(purchases: List<Purchase>) {
    val newValidPurchases = mutableListOf<Purchase>()

    // Check if a purchase is pending and skip adding to validPurchases
    purchases.forEach {
      if (it.purchaseState != Purchase.PurchaseState.PENDING) {
        newValidPurchases.add(it)
      }
    }

    if (newValidPurchases.isEmpty()) {
      return
    }

    // Keying by purchase token lets an incoming purchase replace an older entry with the same
    // token; example: current {t1, t2} merged with incoming {t2, t3} gives {t1, t2 (incoming),
    // t3}.
    val updatedValidPurchases = (validPurchases.firstOrNull() ?: listOf())
      .associateBy { it.purchaseToken }
      .toMutableMap()

    newValidPurchases.forEach {
      updatedValidPurchases[it.purchaseToken] = it
    }

    publishValidPurchases(updatedValidPurchases.values.toList())
  }

  override fun onPurchasesUpdated(
    billingResult: BillingResult,
    purchases: MutableList<Purchase>?
  ) {
    // A fresh scope is created per callback, so this listener returns at once and the job runs on
    // the IO dispatcher.
    CoroutineScope(ioDispatcher).launch {
      PurchaseUpdateJob(
        billingResult,
        purchases,
        this@PurchasesService,
        PurchaseUpdateJob.Purpose.PURCHASE_UPDATED
      ).execute()
    }
  }

  override fun onQueryPurchasesResponse(
    billingResult: BillingResult,
    purchases: MutableList<Purchase>
  ) {
    CoroutineScope(ioDispatcher).launch {
      PurchaseUpdateJob(
        billingResult,
        purchases,
        this@PurchasesService,
        PurchaseUpdateJob.Purpose.QUERY_PURCHASES
      ).execute()
    }
  }

  internal suspend fun validatePurchase(
    purchase: Purchase
  ) {
    try {
      // Only the first product id of the purchase is sent, together with its token.
      iapValidationRepository.findPurchase(
        productId = purchase.products.first(),
        purchaseToken = purchase.purchaseToken
      )
    } catch (error: IOException) {
      val log = Timber.Forest
      log.tag("PurchasesServiceImpl")
      log.e(error, "IAP token validation request failed")
    } catch (error: HttpException) {
      val log = Timber.Forest
      log.tag("PurchasesServiceImpl")
      log.e(error, "IAP token validation request failed")
    }
  }
}
