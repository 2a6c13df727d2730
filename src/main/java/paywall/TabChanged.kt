/*
 * Purchase event that carries one PaywallOffering as paywallEntitlement.
 */
package paywall

import offerings.PaywallOffering

data class TabChanged(
    val paywallEntitlement: PaywallOffering
) : PurchaseEvent()
