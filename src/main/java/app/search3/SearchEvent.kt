package app.search3

import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

data class SearchEvent(private val navigationInfo: NavigationInfo?, private val searchTerm: String) :
    AnalyticsEvent {
    override val eventName: String get() = "search"

    /**
     * navigationInfo may be null; when present, its keys overwrite same-named event keys.
     */
    override val properties: Map<String, Any> get() =
        mapOf(
            "event_name" to "search",
            "event_type" to "search",
            "event_detail" to searchTerm,
        ) + navigationInfo?.toMap().orEmpty()
}
