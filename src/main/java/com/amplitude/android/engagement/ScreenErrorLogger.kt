/*
 * Completion callback for screen calls: it ignores the result and logs a non-null error as a
 * location-setting failure.
 */
package com.amplitude.android.engagement

object ScreenErrorLogger : (Any?, Exception?) -> Unit {
    override fun invoke(
        result: Any?,
        error: Exception?,
    ) {
        error?.let { AmplitudeEngagementImpl.logger.error("Failed to set location: ${it.message}") }
    }
}
