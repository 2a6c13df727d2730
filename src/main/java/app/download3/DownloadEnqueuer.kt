/*
 * Decides whether a download request should move into the queue, under a retry policy picked from
 * remote configuration flags. compute selects a policy and lets it veto the request. It then runs
 * the state and concurrency checks of tryEnqueue on the IO dispatcher. A positive check is
 * reported back to the same policy, and a network failure is handed to the policy, which decides
 * whether it is rethrown or absorbed.
 */
package app.download3

import app.download.queue.AttemptOutcome
import app.download.queue.DownloadQueuePlanner
import app.download.queue.QueueGate
import app.download.queue.QueuePolicies
import app.download.queue.RemoteSizeResolver
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import app.logging4.SubscriberRegistry
import app.task2.DownloadState
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import sdk.error.ErrorCodeException as NetworkFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class DownloadEnqueuer(
    private val ioDispatcher: CoroutineDispatcher,
    private val queueGate: QueueGate,
    private val stateTransitions: QueueGate,
    private val prefetchJobLauncher: QueueGate,
    private val fileSizeResolver: RemoteSizeResolver,
    private val taskReconciler: DownloadQueuePlanner,
    private val downloadLogger: DownloadLogger,
    private val attemptPolicies: QueuePolicies
) : TaskComputer {

    override suspend fun compute(request: DownloadRequestInfo, params: Map<String, Any?>) {
        // The first enabled flag wins: the retry-limit flag is checked before the background-check
        // flag, and if neither is on, the policy that ignores network errors is used.
        val policy = when {
            attemptPolicies.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_TO_QUEUE_RETRY_LIMIT_ENABLED) -> attemptPolicies.boundedRetry.get()
            attemptPolicies.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED) -> attemptPolicies.failFast.get()
            else -> attemptPolicies.ignoreNetworkError.get()
        }

        // A policy veto ends the call quietly, before any state or concurrency check runs.
        if (!policy.canEnqueue(request)) return

        try {
            val enqueued = withContext(ioDispatcher) {
                tryEnqueue(request)
            }
            // Only a true result, meaning both guards in tryEnqueue passed, reaches the policy
            // here; a false result leaves it untouched.
            if (enqueued) policy.onRequestSkipped(request)
        } catch (t: NetworkFailure) {
            // Only the network failure type is caught, and any outcome other than THROW swallows
            // it; all other exceptions pass through unchanged.
            if (policy.submit(request, t) == AttemptOutcome.THROW) {
                throw t
            }
        }
    }

    // -----------------------------------------------------------------------
    // Checks whether the request may be enqueued.
    // Returns false: skipped (no longer in "to queue" state or concurrency limit reached).
    // Returns true: the request may proceed.
    // -----------------------------------------------------------------------
    private suspend fun tryEnqueue(request: DownloadRequestInfo): Boolean {
        val taskId = request.downloadRequestEntity.entityId
        val taskState = request.downloadRequestEntity.state

        // Guard: skip if this request is no longer in "to queue" state
        if (!queueGate.downloadManager.isStateAllowed(taskId, DownloadState.TO_QUEUE)) {
            // The label comes from the state captured in the request, which may differ from the
            // state the manager now holds.
            SubscriberRegistry.logger.log("Download request $taskId has been proceed in [${taskState.label}, queue skipped.]")
            return false
        }

        // Guard: enforce per-type concurrency limits
        val requestType = request.downloadRequestEntity.type
        val canEnqueue =
            queueGate.downloadManager.isBelowConcurrencyLimit(requestType, shouldPause = false)

        if (!canEnqueue) {
            val requestLogger = downloadLogger.forRequest(taskId)
            // The active counts are read only when a per-request logger exists, so a missing
            // logger just skips this diagnostic line.
            if (requestLogger != null) {
                val activeEdition = queueGate.downloadManager.activeEditionCount
                val activePodcast = queueGate.downloadManager.activePodcastCount
                requestLogger.log(null, 
                    "[$taskId] Doesn't meet concurrent policy, download is pending. " +
                            "[$requestType | $activeEdition | $activePodcast]"
                )
            }
            return false
        }

        return true
    }
}
