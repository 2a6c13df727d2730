/*
 * Exposes survey responses, keyed by string, to a nudge's presentation host.
 */
package com.amplitude.android.engagement.ui

import com.amplitude.android.engagement.types.SurveyResponse

public interface NudgePresentationHost {
    public val surveyResponses: Map<String, SurveyResponse>
}
