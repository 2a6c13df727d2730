/*
 * Effect sent when the resolved paywall type is a direct-upgrade type.
 */
package app.paywall5

import app.paywall4.PaywallType

data class NavigateToDirectUpgrade(
    val type: PaywallType
) : PaywallDebugEffect()
