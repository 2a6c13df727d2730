package app.paywall4

import app.insets2.AppUtils

/**
 * Also an AppUtils, so it fits billingOffer; freeTrialPeriod may be null.
 */
data class FreeTrial(
    val freeTrialPeriod: String?
) : AppUtils()
