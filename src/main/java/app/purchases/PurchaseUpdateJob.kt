/*
 * Handles one Play Billing callback result for PurchasesService, taking either the purchase-update
 * path or the purchase-query path according to its purpose. Both paths work on the service's
 * shared state through with(service): the valid-purchase flow, the update event flow, the grace
 * period and the validation repository. An update merges purchases, emits a success or failure
 * event, then validates one token. A query replaces the valid set and then refreshes or clears the
 * grace period.
 */
package app.purchases

import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import timber.log.Timber

internal class PurchaseUpdateJob(
  private val billingResult: BillingResult,
  private val purchases: List<Purchase>?,
  private val service: PurchasesService,
  private val purpose: Purpose
) {

  enum class Purpose { PURCHASE_UPDATED, QUERY_PURCHASES }

  suspend fun execute() = when (purpose) {
    Purpose.PURCHASE_UPDATED -> handleUpdate()
    Purpose.QUERY_PURCHASES -> handleQuery()
  }

  private suspend fun handleUpdate() = with(service) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      val log = Timber.Forest
      log.tag("PurchasesServiceImpl")
      log.i("IAP purchases successfully updated")
      if (!purchases.isNullOrEmpty()) {
        mergePurchases(purchases)
      }
      // Success is emitted even when the callback carried no purchases, and the merge is awaited
      // before this, so the valid-purchase flow already holds the merged set.
      purchaseUpdateEvents.emit(Result.success(Unit))

      // Validate the token of the first purchase
      if (!purchases.isNullOrEmpty()) {
        // Only the first purchase's token is validated, whatever the size of the list.
        validatePurchase(purchases.first())
      }
    } else {
      val log = Timber.Forest
      log.tag("PurchasesServiceImpl")
      log.d(
        "onPurchasesUpdated: Google BillingResult errorCode=${billingResult.responseCode}" +
          " msg=${billingResult.debugMessage}"
      )
      purchaseUpdateEvents.emit(
        Result.failure(BillingException(billingResult))
      )
    }
  }

  private suspend fun handleQuery() = with(service) {
    // On a failed query, re-check the grace period
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
      val log = Timber.Forest
      log.tag("PurchasesServiceImpl")
      log.d(
        "onQueryPurchasesResponse: Google BillingResult " +
          "errorCode=${billingResult.responseCode}" +
          " msg=${billingResult.debugMessage}"
      )
      entitlementsCheckService.checkIapGracePeriod()

      return@with
    }

    // A successful query is expected to carry a list; a null here throws IllegalStateException and
    // ends this job's coroutine.
    val matchingPurchases = checkNotNull(purchases)

    val log = Timber.Forest
    log.tag("PurchasesServiceImpl")
    log.i("Query purchases returned a total of ${matchingPurchases.size} IAPs")
    diagnosticsReporter.setUserAttribute("total_num_iaps", "${matchingPurchases.size}")

    if (matchingPurchases.isEmpty()) {
      iapValidationRepository.close()
    }

    // Send purchases
    publishValidPurchases(matchingPurchases)

    // Example: a result holding only one PENDING purchase takes the else branch and clears the
    // stored grace period, as an empty result does.
    if (matchingPurchases.isNotEmpty() && matchingPurchases.any {
        it.purchaseState != Purchase.PurchaseState.PENDING
      }) {
      // If a non-pending purchase exists, refresh the grace period.
      entitlementsCheckService.refreshGracePeriod()
    } else {
      entitlementsCheckService.removeGracePeriodFromLocalStorage()
    }
  }
}
