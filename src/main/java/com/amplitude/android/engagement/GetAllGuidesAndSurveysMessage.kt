/*
 * Lazily produces the fixed debug text for getAllGuidesAndSurveys.
 */
package com.amplitude.android.engagement

object GetAllGuidesAndSurveysMessage : Function0<String> {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk#getAllGuidesAndSurveys()"
    }
}
