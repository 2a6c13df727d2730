/*
 * An event of a game's page for analytics: its name, the game as content, where the reader came
 * from, and the page's own properties.
 */
package analyticsevents

import analytics.info.ContentInfo
import app.analytics.AnalyticsEvent
import app.analytics.info.NavigationInfo

class GameAnalyticsEvent(
    override val eventName: String,
    val contentInfo: ContentInfo,
    val navigationInfo: NavigationInfo,
    val props: Map<String, Any?>,
) : AnalyticsEvent {
    override val properties: Map<String, Any?>
        get() = contentInfo.toContentMap() + navigationInfo.toMap() + props
}
