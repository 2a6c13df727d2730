/*
 * Callback that treats a null exception as success and logs nothing; any non-null exception has
 * its message logged at error level.
 */
package com.amplitude.android.engagement

/**
 * Logs an error when starting the nudge debug session failed.
 */
object AmplitudeEngagementImplStartNudgeDebugSession21 : (Any?, Exception?) -> Unit {
    override fun invoke(result: Any?, exception: Exception?) {
        if (exception != null) {
            AmplitudeEngagementImpl.logger.error(
                "Failed to start nudge debug session: ${exception.message}"
            )
        }
    }
}
