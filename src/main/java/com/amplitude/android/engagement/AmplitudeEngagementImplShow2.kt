/*
 * Callback that ignores the result and, only when the exception is non-null, logs its message at
 * error level.
 */
package com.amplitude.android.engagement

/**
 * Logs an error when showing a guide or survey failed.
 */
object AmplitudeEngagementImplShow2 : (Any?, Exception?) -> Unit {
    override fun invoke(result: Any?, exception: Exception?) {
        if (exception != null) {
            AmplitudeEngagementImpl.logger.error(
                "Failed to show guide or survey: ${exception.message}"
            )
        }
    }
}
