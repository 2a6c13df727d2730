/*
 * Lazily formats the debug line for a determineAction request from the step, button metadata,
 * survey responses and variant id.
 */
package com.amplitude.android.engagement

import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyResponse

class DetermineActionMessage(
    private val step: NudgeStep,
    private val buttonMeta: ButtonMeta?,
    private val surveyResponses: Map<String, SurveyResponse>?,
    private val variantId: Int?
) : Function0<String> {
    override fun invoke(): String {
        // Each value is rendered with its own toString, and null arguments appear as the text
        // "null".
        return "AmplitudeEngagement.sdk[internal]#determineAction(step=$step, buttonMeta=$buttonMeta, surveyResponses=$surveyResponses, variantId=$variantId)"
    }
}
