/*
 * Asks ExploreNavigator to open the topic destination with the teaser's url and id.
 */
package explore

import app.content.feed.TopicTeaser

data class NavigateToTopic(val topicTeaser: TopicTeaser) : ViewStateBase()
