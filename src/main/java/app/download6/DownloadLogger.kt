package app.download6

/**
 * The download pipeline's log: errors and warnings, and per request a logger that [forRequest]
 * hands out only while logging is on and the request has not logged within the throttle window
 * (else a silent one, or null).
 */
interface DownloadLogger {
    fun forRequest(requestId: Long): DownloadLogger?

    fun log(tag: String?, message: String)

    fun logError(e: Exception, s: String)

    fun logWarning(e: Exception, s: String)

    /** Forgets when [requestId] last logged, so its next message is logged at once. */
    fun clearThrottle(requestId: Long)
}
