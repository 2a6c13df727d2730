/*
 * Holds the click callbacks for the onboarding topic-selection flow of the For You screen.
 */
package app.foryou2

import topic.ui.TopicUiModel

data class ForYouOnboardingTopicsHandler(
    val onRetryClick: () -> Unit,
    val onTopicClick: (TopicUiModel) -> Unit,
    val onGetStartedClick: () -> Unit,
    val onSeeAllTopicsClick: () -> Unit,
)
