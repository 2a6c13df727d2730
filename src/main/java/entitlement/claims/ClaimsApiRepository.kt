/*
 * Combines a settings source with a claims API. Every SettingsApi member is delegated to
 * entitlementRepository. hasUnrestrictedEntitlement folds three tier checks into one answer, and
 * makeClaim sends a claim request and reports only whether it succeeded.
 */
package entitlement.claims

import app.entitlement2.SettingsApi
import com.priraro.liskov.core.network.model.xe.ClaimsRequestBody
import com.priraro.liskov.core.network.restapi.XEApiService

class ClaimsApiRepository(
    private val xeApiService: XEApiService,
    private val entitlementRepository: SettingsApi,
) : SettingsApi by entitlementRepository {

    // A tier counts when its restriction check is false and its entitlement check is true.
    suspend fun hasUnrestrictedEntitlement(): Boolean {
        // && skips the entitlement call for a restricted tier, and all three tiers are evaluated
        // before the final ||.
        val primary = !entitlementRepository.isPrimaryRestricted() && entitlementRepository.hasPrimaryEntitlement()
        val secondary = !entitlementRepository.isSecondaryRestricted() && entitlementRepository.hasSecondaryEntitlement()
        val tertiary = !entitlementRepository.isTertiaryRestricted() && entitlementRepository.hasTertiaryEntitlement()
        return primary || secondary || tertiary
    }

    /**
     * The request body takes subsId, sku, purchaseToken, the reverse of this method's parameter
     * order.
     */
    suspend fun makeClaim(purchaseToken: String, sku: String, subsId: String): Boolean =
        xeApiService.makeClaim(ClaimsRequestBody(subsId, sku, purchaseToken)).isSuccessful

}
