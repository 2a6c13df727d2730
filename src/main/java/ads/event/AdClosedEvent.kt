/*
 * Analytics event named ad_closed, carrying extra properties; its toString label differs from the
 * class name.
 */
package ads.event

import analytics.AnalyticsEvent

internal data class AdClosedEvent(val extraProperties: Map<String, Any?>) :
    AnalyticsEvent(extraProperties, 1) {
    override fun eventName(): String = "ad_closed"

    override fun toString(): String = "AdsEventClosed(extraProperties=$extraProperties)"
}
