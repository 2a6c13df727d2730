package app.paywall4



/**
 * Also a BillingOffer, so it fits billingOffer; freeTrialPeriod may be null.
 */
data class FreeTrial(
    val freeTrialPeriod: String?
) : BillingOffer()
