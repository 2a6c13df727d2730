/*
 * Completion callback for forwarding an event; it ignores the result and logs only when an
 * exception is present.
 */
package com.amplitude.android.engagement

object ForwardEventFailureLogger : Function2<Any?, Exception?, Unit> {
    override fun invoke(p1: Any?, p2: Exception?) {
        if (p2 != null) {
            AmplitudeEngagementImpl.logger.error("Failed to forward event: $p2")
        }
    }
}
