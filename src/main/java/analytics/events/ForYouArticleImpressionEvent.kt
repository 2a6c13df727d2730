/*
 * Impression event for an article in the For You feed. It requires content and navigation data and
 * adds optional recommender and extra-read data to its properties.
 */
package analytics.events

import analytics.info.ContentInfo2
import analytics.info.ContentRecommenderInfo
import analytics.info.NavigationInfo
import analytics.info.UnexpectedReadsInfo

class ForYouArticleImpressionEvent(
    val articleId: String,
    override val contentInfo: ContentInfo2,
    override val navigationInfo: NavigationInfo,
    val sectionInfo: ContentRecommenderInfo?,
    val extraInfo: UnexpectedReadsInfo?,
) : AnalyticsEvent(
        contentInfo = contentInfo,
        navigationInfo = navigationInfo,
        detail = null,
    ) {
    override fun getEventName() = "for_you_article_impression"

    override fun getEventType() = "article"

    /**
     * Builds its own map instead of calling the base version, so event_detail holds the article id
     * rather than a detail name.
     */
    override fun getProperties(): Map<String, Any?> {
        val viewProperties =
            mapOf(
                "event_name" to getEventName(),
                "event_type" to getEventType(),
                "event_detail" to articleId,
            ) +
                contentInfo.toContentMap() +
                navigationInfo.toMap()
        // Section and extra maps are added last, so their keys win over any base keys with the
        // same name, and a null source adds nothing.
        val sectionInfoMap = sectionInfo?.toMap() ?: emptyMap()
        val extraInfoMap = extraInfo?.toMap() ?: emptyMap()
        return viewProperties + sectionInfoMap + extraInfoMap
    }
}
