/*
 * Supplies the debug text that marks a refresh call on the engagement SDK.
 */
package com.amplitude.android.engagement

object RefreshLogMessage : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#refresh()"
}
