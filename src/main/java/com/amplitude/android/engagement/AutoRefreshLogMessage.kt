/*
 * Supplies the debug text for setting the auto-refresh interval, in seconds.
 */
package com.amplitude.android.engagement

class AutoRefreshLogMessage(
    val seconds: Int,
) : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#setAutoRefreshInterval(seconds=$seconds)"
}
