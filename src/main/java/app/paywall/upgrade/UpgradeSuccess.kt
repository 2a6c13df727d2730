/*
 * Screen state for a loaded offer: the view model puts the first entitlement here with the paywall
 * type it requested.
 */
package app.paywall.upgrade

import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallType

data class UpgradeSuccess(
    val entitlement: PaywallEntitlement,
    val paywallType: PaywallType,
) : PaywallUpgradeRenderer() {
    override fun toString(): String = "Success(entitlement=$entitlement, paywallType=$paywallType)"
}
