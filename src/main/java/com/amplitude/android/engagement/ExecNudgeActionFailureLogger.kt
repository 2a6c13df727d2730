/*
 * Completion callback for running a nudge action; it ignores the result and logs an error only
 * when arg2 is non-null.
 */
package com.amplitude.android.engagement

object ExecNudgeActionFailureLogger : Function2<Any?, Exception?, Unit> {
    override fun invoke(arg1: Any?, arg2: Exception?) {
        if (arg2 != null) {
            AmplitudeEngagementImpl.logger.error("Failed to execute nudge action: $arg2")
        }
    }
}
