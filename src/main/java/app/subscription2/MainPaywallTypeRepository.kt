/*
 * Tells which paywall, if any, stands between the reader and content of the given entitlement;
 * null means the reader's subscription already covers it.
 */
package app.subscription2

import app.paywall4.PaywallType
import entitlement.SubscriptionEntitlement

interface MainPaywallTypeRepository {
    suspend fun getPaywallType(entitlement: SubscriptionEntitlement): PaywallType?
}
