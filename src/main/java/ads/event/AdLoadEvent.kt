/*
 * Analytics event named ad_load; it passes its extra properties and a constant 1 to the base
 * event.
 */
package ads.event

import analytics.AnalyticsEvent

internal data class AdLoadEvent(val extraProperties: Map<String, Any?>) :
    AnalyticsEvent(extraProperties, 1) {
    override fun eventName(): String = "ad_load"

    override fun toString(): String = "AdsEventLoad(extraProperties=$extraProperties)"
}
