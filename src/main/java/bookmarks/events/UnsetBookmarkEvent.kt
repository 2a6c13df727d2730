/*
 * Analytics event for removing a bookmark: it passes content, navigation and the three optional
 * recommender infos to AnalyticsEventBuilder unchanged, nulls included.
 */
package bookmarks.events

import app.analytics.info.ContentInfo
import app.analytics.info.ContentRecommenderInfo
import app.analytics.info.NavigationInfo
import app.analytics.info.PodcastRecommenderInfo
import app.analytics.info.UnexpectedReadsInfo
import constraints2.AnalyticsEventBuilder

data class UnsetBookmarkEvent(
    val contentInfo: ContentInfo,
    val navigationInfo: NavigationInfo,
    val contentRecommenderInfo: ContentRecommenderInfo?,
    val unexpectedReadsRecommenderInfo: UnexpectedReadsInfo?,
    val podcastRecommenderInfo: PodcastRecommenderInfo?
) : AnalyticsEventBuilder(
    contentInfo,
    navigationInfo,
    contentRecommenderInfo,
    unexpectedReadsRecommenderInfo,
    podcastRecommenderInfo
) {

    /**
     * This name is all that separates this event from SetBookmarkEvent, which takes the same
     * fields.
     */
    override fun eventName(): String {
        return "article_unbookmark"
    }
}
