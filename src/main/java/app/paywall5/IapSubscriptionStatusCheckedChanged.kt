package app.paywall5

import qh0.IapSubscriptionStatus

/**
 * Carries the chosen IAP subscription status, which is copied as-is into iapSubscriptionStatus.
 */
data class IapSubscriptionStatusCheckedChanged(
    val status: IapSubscriptionStatus
) : PaywallDebugAction()
