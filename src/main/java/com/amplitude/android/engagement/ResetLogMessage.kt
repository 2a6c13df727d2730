/*
 * Supplies the debug text for a reset call, with the key and step index included.
 */
package com.amplitude.android.engagement

class ResetLogMessage(
    val key: String,
    val stepIndex: Int,
) : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#reset(key=$key, stepIndex=$stepIndex)"
}
