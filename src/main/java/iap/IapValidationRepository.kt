package iap

/**
 * The app backend's check of the store's purchases: [findPurchase] validates one purchase's token
 * for its product; [close] forgets the validation results once the store holds no purchase.
 */
interface IapValidationRepository {
    suspend fun findPurchase(productId: String, purchaseToken: String)

    fun close()
}
