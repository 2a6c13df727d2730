/*
 * Applies a debug entitlement override by recording the code and status on
 * EntitlementDebugOverride, then updating the paywall type from the given entitlement.
 */
package app.subscription2

import subscription.entitlement.SubscriptionEntitlement
import subscription.iap.IapEntitlementResult

class EntitlementStateManager(
    private val mainPaywallTypeRepository: MainPaywallTypeRepository,
    private val entitlementDebugOverride: EntitlementDebugOverride
) {
    suspend fun setEntitlementOverride(
        entitlement: SubscriptionEntitlement,
        entitlementCode: String,
        subscriptionStatus: IapEntitlementResult
    ) {
        // The override fields are set before updatePaywallType, so anything that reads them during
        // that update sees the new values.
        entitlementDebugOverride.entitlementCode = entitlementCode
        entitlementDebugOverride.subscriptionStatus = subscriptionStatus
        mainPaywallTypeRepository.updatePaywallType(entitlement)
    }
}
