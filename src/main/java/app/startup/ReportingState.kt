/*
 * Holds a metrics reporter with a pending batch, an enabled flag and last-sent and last-sample
 * times, each volatile for cross-thread reads.
 */
package app.startup

import app.home4.HomeStartupCacheInfo

class ReportingState(
    val metricsReporter: AuthDebugIapsViewModel
) {
    @Volatile var pendingBatch: HomeStartupCacheInfo? = null

    @Volatile var enabled: Boolean = false
    @Volatile var lastSentTime: Long = 0L
    @Volatile var lastSampleTime: Long = 0L
}
