/*
 * Reports a FAQ click by merging fixed event fields with the navigation details.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent
import app.analytics.info.NavigationInfo

data class FaqEvent(
    val navigationInfo: NavigationInfo
) : AnalyticsEvent {

    /**
     * This is rebuilt on each read, and navigation keys named event_name or event_type would
     * replace the fixed values.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "event_name" to "click_faq",
            "event_type" to "click"
        ) + navigationInfo.toMap()

    override val eventName: String = "click_faq"
}
