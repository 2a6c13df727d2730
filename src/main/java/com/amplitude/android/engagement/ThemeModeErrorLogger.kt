/*
 * Completion callback for theme mode changes: it ignores the result and logs only the message of a
 * non-null error.
 */
package com.amplitude.android.engagement

object ThemeModeErrorLogger : (Any?, Exception?) -> Unit {
    override fun invoke(
        result: Any?,
        error: Exception?,
    ) {
        error?.let { AmplitudeEngagementImpl.logger.error("Failed to set theme mode: ${it.message}") }
    }
}
