/*
 * Refreshes IAP entitlements. Each invoke, under a mutex, cancels any still active refresh job,
 * then launches a new one in the held scope. That job fetches entitlements from billing and writes
 * their fields into the entitlements repository. invoke returns once the job is launched, not when
 * the fetch ends. fetchCaptureAudioAccess is independent of this and turns any non-cancellation
 * failure of the access check into null.
 */
package app.entitlement.iap

import app.holder.LegacyMadmanAccessUseCase
import billing.IapBillingRepository
import entitlements.EntitlementsIapRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ol1.d_2
import scopes.CoroutineScopeHolder

/**
 * Fetches IAP entitlements in a background job.
 *
 * Each invocation cancels a still active job before starting a new one.
 */
public class UpdateEntitlementsIapUseCase(
    private val iapBillingRepository: IapBillingRepository,
    private val entitlementsIapRepository: EntitlementsIapRepository,
    private val ioCoroutineScope: CoroutineScopeHolder,
    private val captureAudioGradeAccessUseCase: LegacyMadmanAccessUseCase,
) {
    /**
     * The most recently launched refresh, which the job clears itself when it finishes, fails or
     * is cancelled.
     */
    private var collectorJob: Job? = null
    private val entitlementRefreshLock: Mutex = Mutex()

    /**
     * Returns the capture-audio grade access, or null when the check fails.
     */
    public suspend fun fetchCaptureAudioAccess(): Any? {
        return try {
            captureAudioGradeAccessUseCase.resumeCheck()
        } catch (cancellationException: CancellationException) {
            // Cancellation is rethrown so that a cancelled caller stops rather than getting null.
            throw cancellationException
        } catch (exception: Exception) {
            d_2.a.e(exception)
            null
        }
    }

    /**
     * Starts fetching entitlements. Any prior active job is cancelled.
     */
    public suspend operator fun invoke() {
        // The lock makes check, cancel and launch one step, so two concurrent calls cannot both
        // find no active job and start two refreshes.
        entitlementRefreshLock.withLock {
            val logger = d_2.a
            collectorJob?.let { job ->
                if (job.isActive) {
                    logger.q(TAG)
                    logger.a("invoke: cancelling existing collector to start fresh")
                    // cancel only requests cancellation and does not wait, so the old job may
                    // still be finishing while the new one starts.
                    job.cancel()
                }
            }

            logger.q(TAG)
            logger.a("invoke: fetching entitlements enter")
            collectorJob =
                ioCoroutineScope.launch {
                    try {
                        val iapAccessState = iapBillingRepository.fetchEntitlements()
                        entitlementsIapRepository.updateEntitlements(
                            userGroups = iapAccessState.userGroups,
                            accessStatus = iapAccessState.accessStatus,
                            canDownload = iapAccessState.accessAllowsDownloads,
                            storeAccess = iapAccessState.accessAllowsPlayback,
                            isCompAccess = iapAccessState.isCompUser,
                            productMappings = iapAccessState.productMappings,
                            userActiveProductIds = iapAccessState.userActiveProductIds,
                        )
                    } finally {
                        collectorJob = null
                    }
                }
        }
    }

    private companion object {
        private const val TAG = "UpdateEntitlementsIapUseCase"
    }
}
