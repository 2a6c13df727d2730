/*
 * Effect that opens a topic by id and slug, carrying analytics data for the topics route.
 */
package app.foryou2

import app.navigation.route.TopicsAnalyticsData as TopicsRouteAnalyticsData

data class NavigateToTopic(
  val topicId: String,
  val slug: String,
  val topicsRouteAnalyticsData: TopicsRouteAnalyticsData
) : ForYouEffect()
