/*
 * Builds an EntitlementStatus snapshot from the entitlement repository, with one call per flag.
 */
package app.entitlement.iap

import app.subscription2.EntitlementRepository

public class EntitlementStatusUseCase(
    private val entitlementRepository: EntitlementRepository,
) {
    /**
     * The repository is queried once per field, in the argument order shown, on every call, so
     * nothing is cached between calls. downloadEntitlementDecisions alone is not read from the
     * repository and is always false.
     */
    suspend fun fetchStatus(): EntitlementStatus =
        EntitlementStatus(
            canDigitalPlaybackSelector = entitlementRepository.canDigitalPlaybackSelector(),
            canDigitalPlaybackAudioAccess = entitlementRepository.canDigitalPlaybackAudioAccess(),
            canDigitalPlaybackExtras = entitlementRepository.canDigitalPlaybackExtras(),
            canAppDownload = entitlementRepository.canAppDownload(),
            purchaseFlowAllowed = entitlementRepository.isPurchaseFlowAllowed(),
            downloadEntitlementDecisions = false,
            storeAccess = entitlementRepository.hasStoreAccess(),
            isCompedViaAdmin = entitlementRepository.isCompedViaAdmin(),
            canExploreContentFull = entitlementRepository.canExploreContentFull(),
            canExploreContentAudio = entitlementRepository.canExploreContentAudio(),
        )
}
