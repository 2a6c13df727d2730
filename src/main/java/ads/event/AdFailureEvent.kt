/*
 * Analytics event named ad_failure; it passes its extra properties and a constant 1 to the base
 * event.
 */
package ads.event

import analytics.AnalyticsEvent

internal data class AdFailureEvent(val extraProperties: Map<String, Any?>) :
    AnalyticsEvent(extraProperties, 1) {
    override fun eventName(): String = "ad_failure"

    override fun toString(): String = "AdsEventFailure(extraProperties=$extraProperties)"
}
