package io.reactivex.internal.functions

import app.paywall4.BillingPlan

/** The plan of a paywall product, by the entitlement that the paywall's config gives it. */
object SdkBridge {
    @JvmStatic
    fun parseEntitlement(entitlement: String): BillingPlan? {
        return when (entitlement) {
            "podcast" -> BillingPlan.PODCAST
            "play" -> BillingPlan.PLAY
            "core" -> BillingPlan.FULL_DIGITAL_ACCESS
            else -> null
        }
    }
}
