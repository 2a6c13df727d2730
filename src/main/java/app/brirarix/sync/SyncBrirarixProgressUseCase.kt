/*
 * Pushes the sync outbox in the background for one playback surface. scheduleSync checks the gate
 * and the request, then, in the caller's scope, claims items from the search session. runSync
 * pushes them and gives the claim back unless the push succeeds.
 */
package app.brirarix.sync

import app.sync.model.PlaybackSurface
import app.sync5.BrirarixSyncRepository
import appstate.DeviceStateRepository
import com.google.android.gms.internal.ads.az_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import logging.Logger3

class SyncBrirarixProgressUseCase(
    private val brirarixSyncRepository: BrirarixSyncRepository,
    private val brirarixSearchSession: BrirarixSearchSession,
    private val deviceStateRepository: DeviceStateRepository,
) {
    fun scheduleSync(param: SurfaceItemsParam) {
        // A closed gate drops the request before any claim is taken or coroutine launched.
        if (!brirarixSyncRepository.syncGate.isOpen()) return
        // Work starts only when there is something to push or the caller forces it, so an empty,
        // non-forced, non-draining request does nothing.
        if (param.drainOutbox || param.items.isNotEmpty() || param.force) {
            param.callerScope.launch {
                val claim = brirarixSearchSession.claim(param.surface, param.items, param.force)
                runSync(
                    surface = param.surface,
                    claim = claim,
                )
            }
        }
    }

    private suspend fun runSync(
        surface: PlaybackSurface,
        claim: az_2,
    ) {
        // The claim is released when the push fails or the coroutine is cancelled.
        try {
            // pushOutbox reports failure in its Result rather than by throwing, so the error is
            // read out here; on success the claim stays held.
            val result = brirarixSyncRepository.pushOutbox(claim.b)
            val error = result.exceptionOrNull()
            if (error != null) {
                brirarixSearchSession.releaseClaim(surface, claim)
                Logger3.error(error, "SyncBrirarixProgressUseCase: search failed for $surface")
            }
        } catch (e: CancellationException) {
            brirarixSearchSession.releaseClaim(surface, claim)
            // Rethrowing keeps the coroutine cancelled after the claim is released.
            throw e
        }
    }
}
