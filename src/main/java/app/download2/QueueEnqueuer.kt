/*
 * Decides whether a download request may go from queue to download, and starts it if so. A retry
 * policy is chosen from remote feature flags and can veto the request before any work is done. On
 * the IO dispatcher, a request must pass three steps in order: queue admission, a state change to
 * TO_DOWNLOAD, and a remaining-size estimate. Only then is its task reconciled with startDownload
 * set and the prefetch gate advanced. The policy is told of success, and any ErrorCodeException
 * goes to the policy, which either swallows it or lets it be rethrown.
 */
package app.download2

import app.download3.DownloadRequestInfo
import app.task2.DownloadState
import app.download6.DownloadLogger
import app.remoteconfig3.FeatureFlagsImpl
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import downloadqueue.AttemptPolicies
import downloadqueue.FileSizeResolver
import downloadqueue.RetryOutcome
import downloadqueue.StateGate
import downloadqueue.TaskReconciler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger3
import sdk.error.ErrorCodeException

class QueueEnqueuer(
    private val ioDispatcher: CoroutineDispatcher,
    private val queueGate: StateGate,
    private val stateTransitions: StateGate,
    private val prefetchJobLauncher: StateGate,
    private val fileSizeResolver: FileSizeResolver,
    private val taskReconciler: TaskReconciler,
    private val downloadLogger: DownloadLogger,
    private val attemptPolicies: AttemptPolicies
) : Enqueuer {

    override suspend fun enqueue(
        downloadRequest: DownloadRequestInfo,
        arguments: Map<String, Any>
    ) {
        // The cast throws ClassCastException unless configService is a FeatureFlagsImpl, so this
        // is a precondition of every call.
        val featureFlags = attemptPolicies.configService as FeatureFlagsImpl
        val policy = when {
            // Branch order sets precedence: with both flags enabled, the retry-limit policy is
            // used and the worker background policy is ignored.
            featureFlags.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_TO_QUEUE_RETRY_LIMIT_ENABLED) ->
                attemptPolicies.retryLimitPolicy.get()

            featureFlags.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED) ->
                attemptPolicies.workerBgPolicy.get()

            else -> attemptPolicies.defaultPolicy.get()
        }

        // A refusal here returns before any gate, state or logger is touched, and neither
        // onSucceeded nor handleFailure is called.
        if (!policy.allowsEnqueue(downloadRequest)) return

        try {
            withContext(ioDispatcher) {
                // The && chain short-circuits: a request that fails canEnqueue is never moved to
                // TO_DOWNLOAD, and a failed state change skips the size estimate.
                if (
                    canEnqueue(downloadRequest) &&
                    stateTransitions.advanceState(
                        downloadRequest,
                        DownloadState.TO_DOWNLOAD,
                        arguments
                    ) &&
                    fileSizeResolver.estimateRemaining(downloadRequest)
                ) {
                    taskReconciler.reconcile(
                        downloadRequest,
                        downloadRequest.downloadRequestEntity.state,
                        startDownload = true
                    )

                    // Runs only after reconcile has returned normally.
                    prefetchJobLauncher.advanceState(downloadRequest)

                    return@withContext true
                }

                // The also block runs after withContext has returned, so onSucceeded runs on the
                // caller's context and not on ioDispatcher.
                false
            }.also { if (it) policy.onSucceeded(downloadRequest) }
        } catch (exception: ErrorCodeException) {
            // The policy decides whether the failure is swallowed or rethrown
            if (policy.handleFailure(downloadRequest, exception) == RetryOutcome.GIVE_UP) {
                // Only GIVE_UP rethrows; every other outcome ends the call normally. Exceptions
                // other than ErrorCodeException pass through without reaching the policy.
                throw exception
            }
        }
    }

    /**
     * Admits a request in two checks: the store must allow TO_QUEUE for this id, and then a
     * concurrency slot must be acquired for its type.
     */
    private suspend fun canEnqueue(downloadRequest: DownloadRequestInfo): Boolean {
        val downloadId = downloadRequest.downloadRequestEntity.id
        val downloadState = downloadRequest.downloadRequestEntity.state

        if (!queueGate.store.isAllowed(downloadId, DownloadState.TO_QUEUE)) {
            Logger3.d(
                "Download request $downloadId has been proceed in [${downloadState.label}, queue skipped.]"
            )
            return false
        }

        val type = downloadRequest.downloadRequestEntity.type

        val successfullyAcquired = queueGate.store.tryAcquire(type, false)

        if (!successfullyAcquired) {
            // The pending message is written only when forId returns a logger for this id;
            // otherwise the refusal is silent.
            downloadLogger.forId(downloadId)?.let { logger ->
                logger.info(
                    info = "[$downloadId] Doesn't meet concurrent policy, download is pending. [$type" +
                            " | ${queueGate.store.maxConcurrent} | ${queueGate.store.maxPending}" +
                            "]"
                )
            }
            return false
        }

        return true
    }
}
