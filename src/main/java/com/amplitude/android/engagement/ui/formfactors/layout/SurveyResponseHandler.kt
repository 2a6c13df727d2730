/*
 * Forwards survey answers to the response manager it was built with, and keeps no state of its
 * own.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.ui.state.SurveyResponseManager

/**
 * @Internal
 * Handler class for survey responses.
 *
 * Delegates survey responses to the SurveyResponseManager.
 */
class SurveyResponseHandler(
    private val surveyResponseManager: SurveyResponseManager,
) : (SurveyResponse?) -> Unit {
    override fun invoke(response: SurveyResponse?) {
        // Null is passed through as-is; this handler neither checks nor transforms the response.
        surveyResponseManager.onUserResponse(response)
    }
}
