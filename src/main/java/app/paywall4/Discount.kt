package app.paywall4



/**
 * Subclasses BillingOffer, so it can be stored as a product's billingOffer.
 */
data class Discount(
    val price: Double,
    val formattedPrice: String,
    val paymentTerm: PaymentTerm,
    val priceBreakdown: String?
) : BillingOffer()
