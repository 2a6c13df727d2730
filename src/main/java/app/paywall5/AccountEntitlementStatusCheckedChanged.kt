/*
 * Debug action that replaces the state's account entitlement status.
 */
package app.paywall5

import app.account.PaywallAccountOptionsState

data class AccountEntitlementStatusCheckedChanged(
    val status: PaywallAccountOptionsState
) : PaywallDebugAction()
