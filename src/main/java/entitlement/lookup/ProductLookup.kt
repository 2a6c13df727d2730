/*
 * Finds a paywall product by its store id among a paywall's entitlements (its tabs), and the card
 * type of the tab that offers it.
 */
package entitlement.lookup

import app.paywall4.BillingPlan
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallEntitlementProduct

/** The product with [productId] in any of [entitlements], null when none has it (or the id is null). */
fun findEntryInGroups(productId: String?, entitlements: List<PaywallEntitlement>): PaywallEntitlementProduct? =
    entitlements.firstNotNullOfOrNull { entitlement -> entitlement.products.firstOrNull { it.productId == productId } }

/** The card type of the entitlement that offers [productId], null when none does. */
fun findPropertyValue(productId: String?, entitlements: List<PaywallEntitlement>): BillingPlan? =
    entitlements.firstOrNull { entitlement -> entitlement.products.any { it.productId == productId } }?.type
