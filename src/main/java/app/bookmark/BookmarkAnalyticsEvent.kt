package app.bookmark

import app.analytics.AnalyticsEvent

/** The analytics events of the saved articles screen itself. */
enum class BookmarkAnalyticsEvent(override val eventName: String) : AnalyticsEvent {
    CLOSE("bookmarks_close");

    override val properties: Map<String, Any?>
        get() = mapOf("event_name" to eventName)
}
