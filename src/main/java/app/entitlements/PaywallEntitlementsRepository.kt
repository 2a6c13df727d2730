package app.entitlements

import app.entitlement.ui.LiskovResult
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallType
import paywall.entitlement.ManualPaywallEntitlement
import paywall.entitlement.PaywallSubscriptionOffersState

/**
 * Builds the paywall's entitlements (its offers) from the paywall's remote config and the store's
 * products; app.flow2.PaywallRepositoryImpl is the implementation.
 */
fun interface PaywallEntitlementsRepository {
    suspend fun getEntitlements(
        paywallType: PaywallType,
        pricingOverride: PaywallSubscriptionOffersState,
        manualPaywallEntitlement: ManualPaywallEntitlement?,
        targetTerm: PaymentTerm,
    ): LiskovResult<List<PaywallEntitlement>>
}
