/*
 * Completion callback for reset calls: it ignores the result and logs a non-null error as a guide
 * or survey reset failure.
 */
package com.amplitude.android.engagement

object ResetErrorLogger : (Any?, Exception?) -> Unit {
    override fun invoke(
        result: Any?,
        error: Exception?,
    ) {
        error?.let { AmplitudeEngagementImpl.logger.error("Failed to reset guide or survey: ${it.message}") }
    }
}
