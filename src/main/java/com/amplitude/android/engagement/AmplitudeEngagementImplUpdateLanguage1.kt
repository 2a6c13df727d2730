/*
 * Builds a label for the internal updateLanguage call, embedding the captured locale.
 */
package com.amplitude.android.engagement

class AmplitudeEngagementImplUpdateLanguage1(
    private val locale: String,
) : () -> String {
    override fun invoke(): String = "AmplitudeEngagement.sdk[internal]#updateLanguage(locale=$locale)"
}
