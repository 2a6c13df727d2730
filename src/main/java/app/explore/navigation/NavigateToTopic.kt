/*
 * Navigation event that opens the topic described by a topic teaser.
 */
package app.explore.navigation

import app.model.article.TopicTeaser

public data class NavigateToTopic(public val topicTeaser: TopicTeaser) : BookInfoComponents()
