/*
 * The impressions of a page's items: a page buffers the items it showed (and whether they came
 * from a refresh) while it is not in view, and reports them as one event when it is.
 */
package app.impressions

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsRepository
import kotlinx.coroutines.CoroutineScope

enum class ImpressionSource(val value: String) {
    SHOW_PAGE("podcast_show_page"),
}

/** One report of a page's shown items. */
class ImpressionEvent(
    val source: ImpressionSource,
    val items: List<String>,
    val isRefresh: Boolean,
    val scope: CoroutineScope,
    val isRepeat: Boolean,
) : AnalyticsEvent {
    override val eventName: String = "impressions"
    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "impression_source" to source.value,
            "impression_items" to items,
            "impression_refresh" to isRefresh,
            "impression_repeat" to isRepeat,
        )
}

/** Sends impression events to the app's analytics. */
class ImpressionTracker(private val analyticsRepository: AnalyticsRepository) {
    fun track(event: ImpressionEvent) {
        analyticsRepository.trackEvent(event, null)
    }
}

/** A page's buffered impressions; its users read and write it under its own lock. */
class ImpressionBuffer(val tracker: ImpressionTracker, val scope: CoroutineScope) {
    var items: List<String> = emptyList()
    var isRefresh: Boolean = false
}
