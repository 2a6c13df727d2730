/*
 * Completion callback for refresh calls: it ignores the result and logs only the message of a
 * non-null error.
 */
package com.amplitude.android.engagement

object RefreshErrorLogger : (Any?, Exception?) -> Unit {
    override fun invoke(
        result: Any?,
        error: Exception?,
    ) {
        error?.let { AmplitudeEngagementImpl.logger.error("Failed to refresh: ${it.message}") }
    }
}
