/*
 * Debug action that replaces the state's paywall entitlement pricing override.
 */
package app.paywall5

import paywall.entitlement.PaywallSubscriptionOffersState

data class PaywallEntitlementOverrideStatusChanged(
    val pricingOverride: PaywallSubscriptionOffersState
) : PaywallDebugAction()
