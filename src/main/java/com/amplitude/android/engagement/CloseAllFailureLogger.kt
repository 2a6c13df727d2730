/*
 * Completion callback for closing all guides and surveys; it ignores the result and logs only a
 * non-null exception.
 */
package com.amplitude.android.engagement

object CloseAllFailureLogger : Function2<Any?, Exception?, Unit> {
    override fun invoke(p1: Any?, p2: Exception?) {
        if (p2 != null) {
            AmplitudeEngagementImpl.logger.error("Failed to close all guides and surveys: $p2")
        }
    }
}
