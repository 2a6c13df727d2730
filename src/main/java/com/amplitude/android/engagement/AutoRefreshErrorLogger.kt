/*
 * Completion callback for auto-refresh interval changes: it ignores the result and logs only the
 * message of a non-null error.
 */
package com.amplitude.android.engagement

object AutoRefreshErrorLogger : (Any?, Exception?) -> Unit {
    override fun invoke(
        result: Any?,
        error: Exception?,
    ) {
        error?.let { AmplitudeEngagementImpl.logger.error("Failed to set auto-refresh interval: ${it.message}") }
    }
}
