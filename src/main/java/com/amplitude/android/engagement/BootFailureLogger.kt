/*
 * Boot completion callback that ignores the result and logs an error only when an exception is
 * present.
 */
package com.amplitude.android.engagement

object BootFailureLogger : Function2<Any?, Exception?, Unit> {
    override fun invoke(p1: Any?, p2: Exception?) {
        if (p2 != null) {
            AmplitudeEngagementImpl.logger.error("Failed to boot SDK: $p2")
        }
    }
}
