/*
 * Completion callback for handling a share link; it ignores the result and logs only a non-null
 * exception.
 */
package com.amplitude.android.engagement

object HandleLinkIntentFailureLogger : Function2<Any?, Exception?, Unit> {
    override fun invoke(arg1: Any?, arg2: Exception?) {
        if (arg2 != null) {
            AmplitudeEngagementImpl.logger.error("Failed to handle share link: $arg2")
        }
    }
}
