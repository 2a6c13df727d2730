/*
 * Records a request with how many attempts were made, as one possible retry decision, printed as
 * Exhausted(...).
 */
package app.network9

import app.download4.DownloadRequestInfo

internal data class ExhaustedRequest(
    val request: DownloadRequestInfo,
    val attemptCount: Int,
) : RetryDecision {
    override fun toString(): String = "Exhausted(request=$request, attemptCount=$attemptCount)"
}
