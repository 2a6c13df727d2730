/*
 * Purchase event that carries one PaywallOffering as paywallEntitlement.
 */
package paywall

import app.paywall4.PaywallEntitlement as PaywallOffering

data class TabChanged(
    val paywallEntitlement: PaywallOffering
) : PurchaseEvent()
