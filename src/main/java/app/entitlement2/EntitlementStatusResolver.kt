/*
 * Writes the given entitlement code and subscription status into the debug override entry, then
 * returns the subscription paywall the resolver picks for the content type.
 */
package app.entitlement2

import app.content.ContentType
import app.iap.IapSubscriptionStatus
import app.paywall4.PaywallType

class EntitlementStatusResolver(
    private val mainPaywallTypeRepository: PaywallTypeResolver,
    private val entitlementDebugOverride: ConfigEntry
) {
    suspend fun overrideEntitlement(
        contentType: ContentType,
        entitlementCode: String,
        subscriptionStatus: IapSubscriptionStatus,
    ): PaywallType? {
        // Both fields are set before the lookup on the last line runs.
        entitlementDebugOverride.key = entitlementCode
        entitlementDebugOverride.value = subscriptionStatus

        return mainPaywallTypeRepository.resolveSubscriptionPaywall(contentType)
    }
}
