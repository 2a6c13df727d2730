/*
 * Supplies the debug text for a screen call, with the screen name included.
 */
package com.amplitude.android.engagement

class ScreenLogMessage(
    val screenName: String,
) : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk#screen(screenName=$screenName)"
}
