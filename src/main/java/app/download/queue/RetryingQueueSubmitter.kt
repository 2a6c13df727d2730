/*
 * Handles a request-level network failure by first asking the download manager whether the stuck
 * download should be cleaned up, and otherwise letting the retry scheduler decide between
 * retrying, giving up, or doing nothing. Only a scheduled retry returns RETRY_REQUESTED, and every
 * other path returns COMPLETED. canEnqueue and onRequestSkipped read and clear the same scheduler
 * state, keyed by the request's entityId.
 */
package app.download.queue

import app.bridge.ContentSyncManager
import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import sdk.error.ErrorCodeException as NetworkFailure
import app.network9.ExhaustedRequest
import app.network9.RetryNotNeeded
import app.network9.RetryScheduler
import app.network9.ScheduleRetry

/**
 * Retries a failed request through [toQueueRetryPolicy]. Once its attempts are spent, it reports
 * the request as failed.
 */
internal class RetryingQueueSubmitter(
    private val queueGate: QueueGate,
    private val downloadLogger: DownloadLogger,
    private val downloadTracker: ContentSyncManager,
    private val toQueueRetryPolicy: RetryScheduler,
) : DownloadQueueStrategy {

    override suspend fun submit(request: DownloadRequestInfo, error: NetworkFailure): AttemptOutcome {
        val requestId = request.downloadRequestEntity.entityId

        if (queueGate.downloadManager.shouldCleanupStuckDownload(request, isNetworkError = true)) {
            // Clears the stored retry time so a cleaned-up request leaves no retry state behind.
            toQueueRetryPolicy.removeRetryTime(requestId)
            return AttemptOutcome.COMPLETED
        }

        // The scheduler both records the attempt and reports its count, so each call here counts
        // as one retry attempt.
        when (val outcome = toQueueRetryPolicy.scheduleRetry(requestId)) {
            is ScheduleRetry -> {
                downloadLogger.forRequest(requestId)?.log(
                    null,
                    "[$requestId] network error, retry ${outcome.attemptCount}/${outcome.maxAttempts} [${error.detail}]",
                )
                jl1.d_2.a.b(error)
                return AttemptOutcome.RETRY_REQUESTED
            }
            is ExhaustedRequest -> {
                // Retries are spent, so complete the request as failed.
                val failureReason = error.source.describe()
                // Reports the request as finished with the attempt count and failure reason, then
                // falls through to COMPLETED.
                downloadTracker.trackDownloadComplete(
                    outcome.request,
                    outcome.attemptCount,
                    failureReason,
                )
            }
            // Returns COMPLETED without logging or tracking.
            RetryNotNeeded -> {}
        }
        return AttemptOutcome.COMPLETED
    }

    override fun canEnqueue(request: DownloadRequestInfo): Boolean {
        // A request is kept out of the queue while the scheduler reports its retry as blocked.
        return !toQueueRetryPolicy.isRetryBlocked(request)
    }

    override fun onRequestSkipped(request: DownloadRequestInfo) {
        toQueueRetryPolicy.removeRetryTime(request.downloadRequestEntity.entityId)
    }
}
