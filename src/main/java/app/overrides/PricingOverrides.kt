package app.overrides

import app.paywall4.BillingOffer
import app.paywall4.FreeTrial
import app.paywall4.NoneObject
import billing.prices.PlanPrices
import paywall.entitlement.PaywallSubscriptionOffersState

/**
 * The offer that a paywall product shows when the paywall's prices are overridden (the paywall's
 * debug options): a free trial of [period], or the first discount (in pounds) or the second (in
 * the other currency of billing.prices) of [productId]; none when the table has no such product.
 */
object PricingOverrides {
    fun createOffer(override: PaywallSubscriptionOffersState, productId: String, period: String?): BillingOffer =
        when (override) {
            PaywallSubscriptionOffersState.NONE -> NoneObject.INSTANCE
            PaywallSubscriptionOffersState.FREE_TRIAL -> FreeTrial(period)
            PaywallSubscriptionOffersState.DISCOUNT_1 -> PlanPrices.ANNUAL_PRICES[productId] ?: NoneObject.INSTANCE
            PaywallSubscriptionOffersState.DISCOUNT_2 -> PlanPrices.CURRENCY_PRICES[productId] ?: NoneObject.INSTANCE
        }
}
