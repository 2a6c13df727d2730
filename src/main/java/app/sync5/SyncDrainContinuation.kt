/*
 * Runs one Brirarix sync batch under the repository lock. It first advances the local source to the
 * current session expiry, then drains into a tracker holding the sync generation and timestamp,
 * and returns a SyncResult with counts.
 */
package app.sync5

import app.logging.Logger3
import app.sync.model.StoppedSyncResult
import app.sync.model.SyncFailureReason
import app.sync.model.SyncResult
import java.util.concurrent.CancellationException

suspend fun drainSync(repository: BrirarixSyncRepository): SyncResult {
    val mutex = repository.lock
    // Holding the repository mutex keeps concurrent drains from interleaving.
    mutex.lock(null)
    try {
        val result = try {
            val f = repository
            // The session expiry doubles as the timestamp that the local source advances to.
            val ts = f.syncGate.accountManager.getSessionExpiry()
            f.localSource.advanceIfNewer(ts)

            val featuredPodcast = FeaturedPodcast(
                repository.localSource.syncGeneration,
                ts
            )

            try {
                BrirarixSyncRepository.syncBatch(repository, featuredPodcast)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger3.logger.error(e, "BrirarixSyncRepository: drain failed")
                // Counts gathered before the error are kept, for example 3 synced and 1 failed
                // still come back as a stopped result.
                StoppedSyncResult(featuredPodcast.synced, featuredPodcast.failed, SyncFailureReason.TRANSIENT)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger3.logger.error(e, "BrirarixSyncRepository: drain failed")
            // A failure before the batch starts returns without the "drain finished" log.
            return StoppedSyncResult(0, 0, SyncFailureReason.TRANSIENT)
        }
        Logger3.logger.info("BrirarixSyncRepository: drain finished: $result")
        return result
    } finally {
        // Unlocking in finally releases the mutex on every exit, including the early return and
        // cancellation.
        mutex.unlock(null)
    }
}
