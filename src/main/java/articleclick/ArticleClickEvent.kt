package articleclick

import app.analytics.AnalyticsEvent
import articledata.ArticleEventData

/** A reader clicked an article teaser; the event carries the article's data. */
data class ArticleClickEvent(val data: ArticleEventData) : AnalyticsEvent {
    override val eventName: String = "article_click"

    override val properties: Map<String, Any?>
        get() = mapOf("event_name" to eventName) + data.toMap()
}
