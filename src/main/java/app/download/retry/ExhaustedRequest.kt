/*
 * The result `scheduleRetry` returns when a request has reached its maximum attempts, carrying the
 * attempt count.
 */
package app.download.retry

import app.download3.DownloadRequestInfo

data class ExhaustedRequest(
    val request: DownloadRequestInfo,
    val attemptCount: Int
) : BackIconButtonPreviews {
    override fun toString(): String = "Exhausted(request=" + request + ", attemptCount=" + attemptCount + ")"
}
