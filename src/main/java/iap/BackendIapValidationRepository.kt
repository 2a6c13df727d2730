package iap

import app.iap.IapSubscriptionStatus
import com.priraro.liskov.core.network.model.xe.VerifyReceiptRequestBody
import com.priraro.liskov.core.network.restapi.XEApiService
import timber.log.Timber
import validation.ValidationResult

/**
 * Validates a purchase with the backend's receipt check (XEApiService.verifyReceipt; a refusal or
 * no answer throws to the caller), which records the purchase for the reader's account. It keeps
 * no answer of its own, so [close] has nothing to forget.
 */
internal class BackendIapValidationRepository(private val xeApiService: XEApiService) : IapValidationRepository {

    override suspend fun findPurchase(productId: String, purchaseToken: String) {
        val response = xeApiService.verifyReceipt(VerifyReceiptRequestBody(productId, purchaseToken))
        Timber.tag("IapValidationRepository").d("IAP_VALIDATION for productId '$productId': ${response.success}")
    }

    // It keeps no result: the first commit's keeper of the results per kind, app.billing2.ReceiptValidatorImpl, is out.
    override fun buildRequest(status: IapSubscriptionStatus): ValidationResult? = null

    override fun close() {}
}
