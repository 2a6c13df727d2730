/*
 * Supplies the debug text for a show call, with the key and step index included.
 */
package com.amplitude.android.engagement

class ShowLogMessage(
    val key: String,
    val stepIndex: Int,
) : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#show(key=$key, stepIndex=$stepIndex)"
}
