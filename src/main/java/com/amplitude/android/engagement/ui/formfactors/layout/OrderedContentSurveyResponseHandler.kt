/*
 * Hands survey answers from ordered content to the shared response manager, so every survey input
 * uses one response path.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.ui.state.SurveyResponseManager

/**
 * @Internal
 * Handler class for OrderedContent survey responses.
 *
 * Delegates survey responses to the SurveyResponseManager.
 */
class OrderedContentSurveyResponseHandler(
    private val surveyResponseManager: SurveyResponseManager,
) : (SurveyResponse?) -> Unit {
    override fun invoke(response: SurveyResponse?) {
        // A null response is forwarded unchanged, so any handling of a missing answer belongs to
        // the manager.
        surveyResponseManager.onUserResponse(response)
    }
}
