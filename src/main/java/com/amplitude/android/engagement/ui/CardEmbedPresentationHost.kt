package com.amplitude.android.engagement.ui

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.ui.formfactors.AnimationCoordinator

/**
 * [NudgePresentationHost] for embedded cards.
 */
class CardEmbedPresentationHost(
    val engagement: AmplitudeEngagementImpl,
    override val surveyResponses: MutableMap<String, SurveyResponse> = mutableMapOf(),
    val animationCoordinator: AnimationCoordinator = AnimationCoordinator(),
    val editingState: NudgeEditingState = NudgeEditingState(),
) : NudgePresentationHost
