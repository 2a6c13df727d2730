package app.paywall5

import app.paywall4.PaymentTerm
import paywall.entitlement.ManualPaywallEntitlement
import paywall.entitlement.PaywallSubscriptionOffersState
import app.account.PaywallAccountOptionsState
import app.iap.IapSubscriptionStatus
import app.mvi.UiState

/**
 * The free-articles checkbox has separate checked and enabled flags; the manual entitlement and
 * active payment term may be null. The defaults are the page's state before anything is chosen.
 */
data class PaywallDebugUiState(
    val isSimulatedDataChecked: Boolean = false,
    val isFreeArticlesConsumedChecked: Boolean = false,
    val isFreeArticlesConsumedEnabled: Boolean = false,
    val iapSubscriptionStatus: IapSubscriptionStatus = IapSubscriptionStatus.NONE,
    val paywallEntitlementPricingOverride: PaywallSubscriptionOffersState = PaywallSubscriptionOffersState.NONE,
    val manualPaywallEntitlement: ManualPaywallEntitlement? = null,
    val accountEntitlementStatus: PaywallAccountOptionsState = PaywallAccountOptionsState.LOGGED_OUT,
    val currentActivePaymentTerm: PaymentTerm? = null
) : UiState
