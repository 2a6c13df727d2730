/*
 * Debug action that replaces the state's in-app subscription status.
 */
package app.paywall5

import app.iap.IapSubscriptionStatus

data class IapSubscriptionStatusCheckedChanged(
    val status: IapSubscriptionStatus
) : PaywallDebugAction()
