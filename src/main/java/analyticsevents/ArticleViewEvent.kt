package analyticsevents

import analytics.ArticleAnalyticsData
import analytics.ScreenAnalyticsData
import app.analytics.AnalyticsEvent

/** An article page was viewed. */
class ArticleViewEvent(val article: ArticleAnalyticsData, val screen: ScreenAnalyticsData) : AnalyticsEvent {
    override val eventName: String get() = "article_view"

    override val properties: Map<String, Any?>
        get() = mapOf(
            "article_id" to article.articleId,
            "title" to article.title,
            "content_section" to article.contentSection,
            "collection_type" to article.collectionType,
            "section" to article.sectionName,
            "teg_id" to article.tegId,
            "bundle_id" to article.bundleId,
            "edition_date" to article.editionDate,
            "lead_type" to article.leadType,
            "tags" to article.tags,
            "article_type" to article.articleType,
            "screen_name" to screen.screenName,
            "collection_parent_position" to screen.collectionParentPosition,
            "collection_child_position" to screen.collectionChildPosition,
            "domain" to screen.domain,
        )
}
