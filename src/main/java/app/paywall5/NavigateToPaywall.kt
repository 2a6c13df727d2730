/*
 * Effect sent for any other non-null paywall type, carrying that type plus the debug state's
 * pricing override, manual entitlement, free-articles switch and payment term.
 */
package app.paywall5

import app.paywall4.PaymentTerm
import app.paywall4.PaywallType
import paywall.entitlement.ManualPaywallEntitlement
import paywall.entitlement.PaywallSubscriptionOffersState

data class NavigateToPaywall(
    val paywallEntitlementPricingOverride: PaywallSubscriptionOffersState,
    val manualPaywallEntitlement: ManualPaywallEntitlement?,
    val type: PaywallType,
    val isSolviRenAccessConsumed: Boolean,
    val currentActivePaymentTerm: PaymentTerm?,
) : PaywallDebugEffect()
