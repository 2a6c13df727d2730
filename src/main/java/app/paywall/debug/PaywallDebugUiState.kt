/*
 * Immutable snapshot of the paywall debug screen, used as its UiState and replaced only through
 * copy. The manual entitlement is private, so the helpers in this package only ever reset it to
 * null.
 */
package app.paywall.debug

import app.mvi.UiState
import entitlement.AccountEntitlementStatus
import iap.IapEntitlementResult
import payment.PaymentTerm
import pricing.EntitlementPricing
import pricing.ManualEntitlement

internal data class PaywallDebugUiState(
    val isSimulatedDataChecked: Boolean,
    val isFreeArticlesConsumedChecked: Boolean,
    val isFreeArticlesConsumedEnabled: Boolean,
    val iapSubscriptionStatus: IapEntitlementResult,
    val paywallEntitlementPricingOverride: EntitlementPricing,
    private val manualPaywallEntitlement: ManualEntitlement?,
    val accountEntitlementStatus: AccountEntitlementStatus,
    val currentActivePaymentTerm: PaymentTerm?,
) : UiState
