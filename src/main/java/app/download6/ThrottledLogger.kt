/*
 * Gates download logging on a remote config flag and throttles per-request loggers. forRequest
 * returns this logger at most once per threshold window for each key and the no-op logger
 * otherwise. clearThrottle forgets a key, so its next request goes through.
 */
package app.download6

import app.remoteconfig2.RemoteConfigSource
import app.logging.Logger as Logs
import throttle.ActionQueue

internal class ThrottledLogger(
    private val configRepository: RemoteConfigSource,
    private val logsThrottleHelper: ActionQueue
) : DownloadLogger {
    private val disabledLogger: DownloadLogger = NoOpProgressLogger()
    /**
     * Kotlin lazy reads the flag on first use and keeps that value, so later config changes are
     * not seen.
     */
    private val isEnabled: Lazy<Boolean> = lazy { configRepository.isLoggingEnabled }

    override fun forRequest(key: Long): DownloadLogger {
        if (!(isEnabled.value as Boolean)) return disabledLogger
        val map = logsThrottleHelper.lastRunTimes
        val lastRun = map[key]
        // A key with no entry is never throttled. For example, with a 5000 ms threshold, a last
        // run 3000 ms ago is throttled, while one 6000 ms ago is let through.
        val isThrottled = lastRun?.let {
            System.currentTimeMillis() - it <= (logsThrottleHelper.thresholdMillis.value as Number).toLong()
        } ?: false
        return if (isThrottled) disabledLogger else {
            // The time is recorded only when a request is let through, so each window starts at
            // the last allowed call.
            map[key] = System.currentTimeMillis()
            this
        }
    }

    override fun log(tag: String?, message: String) {
        if (isEnabled.value as Boolean) {
            val logger = Logs.tree
            // A null tag falls back to "DL".
            logger.tag(tag ?: "DL")
            logger.log(message)
        }
    }

    override fun logError(e: Exception, s: String) {
        if (isEnabled.value as Boolean) {
            val logger = Logs.tree
            logger.tag("DL")
            logger.error(e, s)
        }
    }

    override fun logWarning(e: Exception, s: String) {
        if (isEnabled.value as Boolean) {
            val logger = Logs.tree
            logger.tag("DL")
            logger.warn(e, s)
        }
    }

    override fun clearThrottle(key: Long) {
        logsThrottleHelper.lastRunTimes.remove(key)
    }
}
