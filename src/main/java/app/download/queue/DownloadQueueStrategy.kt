package app.download.queue

import app.download4.DownloadRequestInfo
import sdk.error.ErrorCodeException as NetworkFailure

/** Describes what to do with a download after its request-level attempt fails. */
internal interface DownloadQueueStrategy {

    /** Handles the network [error] of [request] and tells how the attempt ended. */
    suspend fun submit(request: DownloadRequestInfo, error: NetworkFailure): AttemptOutcome

    /** Returns whether [request] may enter the queue right now. */
    fun canEnqueue(request: DownloadRequestInfo): Boolean {
        // Strategies that do not override this never hold a request back.
        return true
    }

    /** Lets [request]'s retry policy release any retry-tracking keys when it is skipped. */
    fun onRequestSkipped(request: DownloadRequestInfo) = Unit
}
