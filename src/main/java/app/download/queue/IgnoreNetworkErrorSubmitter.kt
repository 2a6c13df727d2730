package app.download.queue

import app.download4.DownloadRequestInfo
import app.download6.DownloadLogger
import sdk.error.ErrorCodeException as NetworkFailure

/**
 * Logs and ignores the network error: unless the stuck download gets cleaned up, the request is
 * left in place and a retry is requested.
 */
internal class IgnoreNetworkErrorSubmitter(
    private val queueGate: QueueGate,
    private val downloadLogger: DownloadLogger,
) : DownloadQueueStrategy {

    override suspend fun submit(request: DownloadRequestInfo, error: NetworkFailure): AttemptOutcome {
        val requestId = request.downloadRequestEntity.entityId
        // Logging runs before the cleanup check, so every error is logged, even for a download
        // that ends up cleaned up.
        downloadLogger.forRequest(requestId)?.log(
            null,
            "[$requestId] network error, ignored [${error.detail}]",
        )

        // No attempt count is kept. Retries repeat without limit until the stuck-download cleanup
        // applies.
        if (queueGate.downloadManager.shouldCleanupStuckDownload(request, isNetworkError = true)) {
            return AttemptOutcome.COMPLETED
        }

        jl1.d_2.a.b(error)
        return AttemptOutcome.RETRY_REQUESTED
    }
}
