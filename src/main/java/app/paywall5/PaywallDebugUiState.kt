package app.paywall5

import app.paywall4.PaymentTerm
import paywall.entitlement.ManualPaywallEntitlement
import paywall.entitlement.PaywallSubscriptionOffersState
import app.account.PaywallAccountOptionsState
import app.iap.IapSubscriptionStatus
import app.mvi.UiState

/**
 * The free-articles checkbox has separate checked and enabled flags; the manual entitlement and
 * active payment term may be null.
 */
internal data class PaywallDebugUiState(
    val isSimulatedDataChecked: Boolean,
    val isFreeArticlesConsumedChecked: Boolean,
    val isFreeArticlesConsumedEnabled: Boolean,
    val iapSubscriptionStatus: IapSubscriptionStatus,
    val paywallEntitlementPricingOverride: PaywallSubscriptionOffersState,
    val manualPaywallEntitlement: ManualPaywallEntitlement?,
    val accountEntitlementStatus: PaywallAccountOptionsState,
    val currentActivePaymentTerm: PaymentTerm?
) : UiState
