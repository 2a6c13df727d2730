/*
 * A page view of the screen that sends it: the event with no properties of its own (the
 * repository adds the page that the screen manager holds).
 */
package app.events

import app.analytics.AnalyticsEvent

class AnalyticsEventParams(
    override val eventName: String = "page_view",
    override val properties: Map<String, Any?> = emptyMap(),
) : AnalyticsEvent
