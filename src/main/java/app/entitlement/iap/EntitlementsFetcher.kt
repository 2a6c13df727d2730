package app.entitlement.iap

import app.entitlement2.SettingsApi

class EntitlementsFetcher(private val entitlementRepository: SettingsApi) {
    /**
     * Each call awaits the previous one, so the repository is queried one at a time in this order.
     * If any call throws, it propagates and no Entitlements is returned.
     */
    suspend fun loadEntitlements(): Entitlements {
        val entitlementData = entitlementRepository.syncLocal()
        val remote = entitlementRepository.resetState()
        val remoteWithData = entitlementRepository.fetchRemote()
        val local = entitlementRepository.refreshToken()
        val localWithData = entitlementRepository.observeChanges()
        val remoteUpdate = entitlementRepository.updateState()
        val remoteUpdateWithData = false
        val remoteCancel = entitlementRepository.cancelRequests()
        val localCancel = entitlementRepository.flushQueue()
        val localCancelWithData = entitlementRepository.loadHistory()
        return Entitlements(
            syncLocal = entitlementData,
            resetState = remote,
            fetchRemote = remoteWithData,
            refreshToken = local,
            observeChanges = localWithData,
            updateState = remoteUpdateWithData,
            cancelRequests = remoteUpdate,
            flushQueue = remoteCancel,
            loadHistory = localCancel,
            storeEntry = localCancelWithData,
        )
    }
}
