/*
 * Bundles an entitlement's title, products, billing plan, lead-in text and nullable marketing card
 * content.
 */
package app.paywall4

data class PaywallEntitlement(
    val title: String,
    val products: ArrayList<PaywallEntitlementProduct>,
    val type: BillingPlan,
    val marketingCardContent: PaywallMarketingCardContent?,
    val leadInText: String,
    val orderBy: ArrayList<*>,
)
