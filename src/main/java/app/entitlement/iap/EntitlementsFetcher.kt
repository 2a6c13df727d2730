/*
 * Builds an Entitlements value from nine repository calls awaited one after another, plus one
 * field that is always false.
 */
package app.entitlement.iap

import app.entitlement2.EntitlementsProvider

class EntitlementsFetcher(private val entitlementRepository: EntitlementsProvider) {
    suspend fun loadEntitlements(): Entitlements {
        // Each call suspends until done before the next begins, so total time is the sum of all
        // nine.
        val entitlementData = entitlementRepository.hasEspressoEntitlement()
        val remote = entitlementRepository.hasPodcastEntitlement()
        val remoteWithData = entitlementRepository.fetchRemote()
        val local = entitlementRepository.hasInsiderEntitlement()
        val localWithData = entitlementRepository.handleResult()
        val remoteUpdate = entitlementRepository.hasPodcastPurchaseEntitlement()
        // Not read from the repository; this slot is always false.
        val remoteUpdateWithData = false
        val remoteCancel = entitlementRepository.cancelRequests()
        val localCancel = entitlementRepository.flushQueue()
        val localCancelWithData = entitlementRepository.loadHistory()
        // Values are passed by position, so the Entitlements parameter order decides which slot
        // each one fills.
        return Entitlements(
            entitlementData,
            remote,
            remoteWithData,
            local,
            localWithData,
            remoteUpdateWithData,
            remoteUpdate,
            remoteCancel,
            localCancel,
            localCancelWithData,
        )
    }
}
