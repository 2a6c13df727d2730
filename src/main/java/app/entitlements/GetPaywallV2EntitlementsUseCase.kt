package app.entitlements

import app.entitlement.ui.LiskovResult
import app.feature.access.GetPaywallV2EntitlementsRequest
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlement

/**
 * The entitlements that a paywall offers for [GetPaywallV2EntitlementsRequest]: without a current
 * payment term the reader is taken as on a monthly one (only a yearly term narrows the offers to
 * yearly plans).
 */
class GetPaywallV2EntitlementsUseCase(
    private val paywallRepository: PaywallEntitlementsRepository,
) {
    suspend operator fun invoke(request: GetPaywallV2EntitlementsRequest): LiskovResult<List<PaywallEntitlement>> =
        paywallRepository.getEntitlements(
            paywallType = request.type,
            pricingOverride = request.entitlementPricingOverride,
            manualPaywallEntitlement = request.manualPaywallEntitlement,
            targetTerm = request.currentActivePaymentTermOverride ?: PaymentTerm.MONTH,
        )
}
