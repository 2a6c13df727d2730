/*
 * Verifies a product's purchase token with the backend, records the VALID or INVALID outcome in
 * shared preferences under a key chosen by the product's group, emits it on a shared flow and
 * returns the backend's expiry. buildRequest reads that stored status back per subscription type,
 * and close clears all three keys.
 */
package app.billing2

import app.billing4.ProductIdService
import app.billing4.ProductQuery
import app.flow.collect.SharedPrefsHelper
import app.logging.Logger
import app.iap.IapSubscriptionStatus
import iap.IapValidationRepository as CollectionAdapter
import validation.ValidationResult as ValidationStatus
import com.priraro.liskov.core.network.model.xe.VerifyReceiptRequestBody
import com.priraro.liskov.core.network.restapi.XEApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Repository for receipt validation within the billing scope.
 */
internal class ReceiptValidatorImpl(
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val productIdService: ProductIdService,
    private val xeApiService: XEApiService
):CollectionAdapter {

    /**
     * Default settings keep no replay, so a collector that subscribes after an emit never sees
     * that status.
     */
    private val mutableValidationStatus = MutableSharedFlow<ValidationStatus>()
    override val validationStatus: SharedFlow<ValidationStatus> = mutableValidationStatus

    override suspend fun findPurchase(productId: String, purchaseToken: String): Long? {

        // Verify receipt with our backend
        Logger.debug("updateAllPurchases: calling verifyReceipt for productId '$productId'")
        val response = xeApiService.verifyReceipt(VerifyReceiptRequestBody(productId, purchaseToken))

        val validationStatus =
            if (response.success) ValidationStatus.VALID
            else ValidationStatus.INVALID
        // Groups are checked in order core, podcast, play, so an ID listed in more than one group
        // is stored under the first match, for example core over play.
        val sharedPrefKey = when {
            ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.CORE)
                .contains(productId) -> "key_iap_core_validation_status"
            ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.PODCAST)
                .contains(productId) -> "key_iap_podcast_validation_status"
            ProductIdService.getProductIds(productIdService.productIds.value, ProductQuery.PLAY)
                .contains(productId) -> "key_iap_play_validation_status"
            else -> {
                Logger.warn("Unknown productId: $productId, cannot update validation status")
                null
            }
        }
        // An unknown product is still emitted below, but nothing is stored, so buildRequest keeps
        // returning the older value or null.
        sharedPrefKey?.let { key ->
            Logger.debug("IAP_VALIDATION for productId '$productId': ${response.success}")
            // Stores the enum name. buildRequest parses it with valueOf, so renaming a
            // constant makes old stored values throw.
            sharedPrefsHelper.putString(key, validationStatus.name)
        }

        // Emit the new status
        mutableValidationStatus.emit(validationStatus)

        // Whatever expiry the backend sent comes back unchanged, whether the receipt was valid or
        // not.
        return response.expiry
    }

    /**
     * These keys must stay identical to those in findPurchase and buildRequest.
     */
    override fun close() {
        sharedPrefsHelper.remove("key_iap_core_validation_status")
        sharedPrefsHelper.remove("key_iap_podcast_validation_status")
        sharedPrefsHelper.remove("key_iap_play_validation_status")
    }

    override fun buildRequest(type: IapSubscriptionStatus): ValidationStatus? {
        val key = when (type) {
            IapSubscriptionStatus.FULL_DIGITAL_ACCESS -> "key_iap_core_validation_status"
            IapSubscriptionStatus.PODCAST -> "key_iap_podcast_validation_status"
            IapSubscriptionStatus.PLAY -> "key_iap_play_validation_status"
            else -> null
        }
        // Types outside the three mapped ones, and keys never written or already cleared, both
        // give null.
        val value = key?.let { sharedPrefsHelper.getString(key, null) }
        return value?.let { ValidationStatus.valueOf(value) }
    }

}
