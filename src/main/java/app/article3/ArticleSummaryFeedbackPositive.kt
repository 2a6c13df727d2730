/*
 * Records a thumbs-up feedback event for an article summary, passing content and navigation info
 * to the base event class.
 */
package app.article3

import analytics.events.AnalyticsEvent
import analytics.info.ContentInfo2
import analytics.info.NavigationInfo

data class ArticleSummaryFeedbackPositive(
    override val contentInfo: ContentInfo2,
    override val navigationInfo: NavigationInfo,
) : AnalyticsEvent(
    4,
    contentInfo = contentInfo,
    navigationInfo = navigationInfo,
    eventName = "thumbs_up"
)
