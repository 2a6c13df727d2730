/*
 * Tracks the opening of a piece of content from a list (a search result of the menu): the content,
 * where the reader came from, and the reader's saved articles, sent as an article card click.
 */
package app.prefetch2

import analytics.events4.ArticleCardClickEvent
import analytics4.AnalyticsRepository
import app.analytics.info.NavigationInfo
import contentinfo.ContentInfo

data class TrackEventInput(
    val contentInfo: ContentInfo,
    val navigationInfo: NavigationInfo,
    val savedArticleIds: Set<String>,
)

class ContentEventTracker(private val analyticsRepository: AnalyticsRepository) {
    fun trackEvent(input: TrackEventInput) {
        val content = input.contentInfo
        analyticsRepository.trackEvent(
            ArticleCardClickEvent(
                analytics.info.ContentInfo(
                    contentId = content.id,
                    contentTitle = content.name,
                    contentSection = content.source,
                    contentType = content.type,
                ),
            ),
        )
    }
}
