/*
 * Builds a call label for the nudge debug start that embeds the captured variantId.
 */
package com.amplitude.android.engagement

class AmplitudeEngagementImplStartNudgeDebugSession1(
    private val variantId: Int,
) : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#_startNudgeDebug(variantId=$variantId)"
}
