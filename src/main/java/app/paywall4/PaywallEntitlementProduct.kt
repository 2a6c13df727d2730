package app.paywall4


import app.paywallrestore.PaywallExperiment

/**
 * billingOffer is typed BillingOffer, so it accepts a Discount or a FreeTrial; nullable fields such as
 * savingsPercentage and tag may be absent.
 */
data class PaywallEntitlementProduct(
    val productId: String,
    val title: String,
    val price: Double,
    val currencyCode: String,
    val formattedPrice: String,
    val pricePaymentTerm: PaymentTerm,
    val priceBreakdown: String?,
    val savingsPercentage: Int?,
    val billingOffer: BillingOffer,
    val footer: String,
    val tag: String?,
    val renewal: PaywallEntitlementRenewal,
    val benefits: List<String>,
    val v2Benefits: List<*>,
    val paywallRestoreSubsAndTerms: PaywallExperiment,
    val pricePerMonthText: String,
    val propositionText: String,
    val billingText: String,
    val subscribeButtonText: String,
    val headlineText: String,
    val subheaderText: String,
) {
}
