package app.paywall5

import dh0.PaywallAccountOptionsState

/**
 * Carries the account entitlement status picked on the debug screen, which is stored unchanged.
 */
data class AccountEntitlementStatusCheckedChanged(
    val status: PaywallAccountOptionsState
) : PaywallDebugAction()
