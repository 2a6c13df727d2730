/*
 * Carries the tapped FeaturedPodcastTopic, whose id toggles that topic in the selection.
 */
package app.foryou2

import collection.teaser.FeaturedPodcastTopic

data class OnTopicClick(
    val forYouTopicUiModel: FeaturedPodcastTopic
) : ForYouEvent()
