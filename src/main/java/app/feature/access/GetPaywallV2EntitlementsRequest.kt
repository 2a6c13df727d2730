/*
 * Bundles the inputs for fetching paywall entitlements. The paywall type and offers state are
 * required, while the manual entitlement and active payment term override may be null.
 */
package app.feature.access

import app.paywall4.PaymentTerm
import app.paywall4.PaywallType
import paywall.entitlement.ManualPaywallEntitlement
import paywall.entitlement.PaywallSubscriptionOffersState

data class GetPaywallV2EntitlementsRequest(
    val type: PaywallType,
    val entitlementPricingOverride: PaywallSubscriptionOffersState,
    val manualPaywallEntitlement: ManualPaywallEntitlement?,
    val currentActivePaymentTermOverride: PaymentTerm?,
)
