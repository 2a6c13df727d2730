/*
 * Reports an article impression as a flat property map. The map holds the article id as event
 * detail, then content and navigation info, then any of the three optional info objects that are
 * present.
 */
package app.foryou

import app.analytics.info.ContentInfo2
import app.analytics.info.ContentRecommenderInfo
import app.analytics.info.NavigationInfo
import app.analytics.info.PodcastRecommenderInfo
import app.analytics.info.UnexpectedReadsInfo

public class ArticleImpressionEvent(
    public val articleId: String,
    public val contentInfo: ContentInfo2,
    public val navigationInfo: NavigationInfo,
    public val navigatingFrom: ContentRecommenderInfo?,
    public val navigatingTo: UnexpectedReadsInfo?,
    public val personId: PodcastRecommenderInfo?

) : AnalyticsEvent(contentInfo, navigationInfo, null, 4) {

    public override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", eventName)
            put("event_type", "article")
            put("event_detail", articleId)
            putAll(contentInfo.getMap())
            putAll(navigationInfo.getMap())
            putAll(navigatingFrom?.getMap() ?: emptyMap())
            putAll(navigatingTo?.getMap() ?: emptyMap())
            putAll(personId?.getMap() ?: emptyMap())
        }

    public override val eventName: String
        get() = "for_you_article_impression"

}
