package iap

import app.iap.IapSubscriptionStatus
import kotlinx.coroutines.flow.SharedFlow
import validation.ValidationResult

/**
 * The app backend's check of the store's purchases: [findPurchase] validates one purchase's token
 * for its product (giving the receipt's expiry); [buildRequest] gives the result kept for a
 * subscription's kind; [close] forgets the validation results once the store holds no purchase;
 * [validationStatus] tells each new result.
 */
interface IapValidationRepository {
    val validationStatus: SharedFlow<ValidationResult>

    suspend fun findPurchase(productId: String, purchaseToken: String): Long?

    /** The validation result kept for a store subscription's kind, if any. */
    fun buildRequest(status: IapSubscriptionStatus): ValidationResult?

    fun close()
}
