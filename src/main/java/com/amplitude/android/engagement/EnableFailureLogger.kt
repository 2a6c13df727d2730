/*
 * Enable completion callback that ignores the result and logs only a non-null exception.
 */
package com.amplitude.android.engagement

object EnableFailureLogger : Function2<Any?, Exception?, Unit> {
    override fun invoke(p1: Any?, p2: Exception?) {
        if (p2 != null) {
            AmplitudeEngagementImpl.logger.error("Failed to enable SDK: $p2")
        }
    }
}
