/*
 * Holds the mutable counters and limit checks that the log and screenshot stores share. The stores
 * read enabled and call the limit checks before a write, then pass the size returned by the write
 * to the update methods. Size limits are configured in megabytes and rounded up to bytes. The
 * operation limit applies within a time window that isOperationsLimitReached restarts itself.
 */
package norlavo

import ai.belmetor.library.util.TimeUtils
import api.CompositeSource
import logging.SdkLogger
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class NorlaVoLoggingState(val configurations: CompositeSource) {

    var enabled = false

    var logsSize = 0L
        private set
    var screenshotsSize = 0L
        private set
    /**
     * Only isAggregateLimitReached reads this value; no method here changes it, though its setter
     * is public.
     */
    var aggregateSize = 0L
    private var operationCount = 0
    /**
     * Starting at -1 makes the first check's elapsed time equal the clock plus one, so the first
     * call normally opens a window and zeroes the count.
     */
    private var lastCheckTime = -1L

    // sizes are configured in MB and compared in bytes
    fun isAggregateLimitReached(): Boolean {
        // For example, maxSdkSize 1.5 gives ceil(1.5 * 1048576) = 1572864 bytes. The comparison is
        // inclusive, so reaching exactly that size already blocks.
        return (
            aggregateSize >= ceil(configurations.maxSdkSize * 1024f * 1024f).toLong()
            ).also { limitReached ->
            if (limitReached) {
                SdkLogger.log(
                    2,
                    "Logs/Screenshots storing blocked (Max aggregate reached)",
                    "BELMETOR-SR",
                )
            }
        }
    }

    fun updateOperationCount() {
        operationCount++
    }

    fun isOperationsLimitReached(): Boolean {
        // check if we should reset the num operations or not after the sampling duration
        if (TimeUtils.currentTimeMillis() - lastCheckTime >=
            TimeUnit.SECONDS.toMillis(configurations.samplingRate.toLong())
        ) {
            lastCheckTime = TimeUtils.currentTimeMillis()
            operationCount = 0
        }
        return (
            operationCount >= configurations.maxLogs
            ).also { limitReached ->
            if (limitReached) {
                SdkLogger.log(
                    2,
                    "Logs/Screenshots storing is on cool down",
                    "BELMETOR-SR",
                )
            }
        }
    }

    /**
     * Adds rather than replaces, because newSize is the size returned by one write.
     */
    fun updateLogsSize(newSize: Long) {
        logsSize += newSize
    }

    fun updateScreenshotsSize(newSize: Long) {
        screenshotsSize += newSize
    }

    fun isLogsSessionSizeLimitReached(): Boolean {
        return (
            logsSize >= ceil(configurations.maxSessionSize * 1024f * 1024f).toLong()
            ).also {
            if (it) {
                SdkLogger.log(
                    2,
                    "Logs storing blocked (Max logs/session size reached)",
                    "BELMETOR-SR",
                )
            }
        }
    }

    fun isScreenshotsSessionSizeLimitReached(): Boolean {
        return (
            screenshotsSize >= ceil(configurations.maxScreenshotsSessionSize * 1024f * 1024f).toLong()
            ).also { limitReached ->
            if (limitReached) {
                SdkLogger.log(
                    2,
                    "Screenshots storing blocked (Max screenshots/session size reached)",
                    "BELMETOR-SR",
                )
            }
        }
    }
}
