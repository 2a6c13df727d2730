/*
 * Carries the tapped ForYouTopicUiModel, whose id toggles that topic in the selection.
 */
package app.foryou2

import app.identity.ForYouTopicUiModel

data class OnTopicClick(
    val forYouTopicUiModel: ForYouTopicUiModel
) : ForYouEvent()
