/*
 * Supplies the debug text logged each time the app comes to the foreground.
 */
package com.amplitude.android.engagement

object ForegroundLogMessage : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#onAppForegrounded()"
}
