/*
 * Analytics event named article_unbookmark. It hands its content, navigation and two recommender
 * descriptors to the AnalyticsEvent superclass constructor, and either recommender descriptor may
 * be null.
 */
package app.events.bookmark

import analytics.info.ContentInfo2
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import analytics.info.UnexpectedReadsInfo
import app.core4.AnalyticsEvent

/**
 * As a data class, equality and hashCode come from these four properties.
 */
data class UnsetBookmarkEvent(

    val contentInfo: ContentInfo2,
    val navigationInfo: NavigationInfo,
    val contentRecommenderInfo: ContentRecommenderInfo?,
    val unexpectedReadsRecommenderInfo: UnexpectedReadsInfo?

) : AnalyticsEvent(
        contentInfo,
        navigationInfo,
        contentRecommenderInfo,
        unexpectedReadsRecommenderInfo
) {
    override fun getEventName(): String = "article_unbookmark"
}
