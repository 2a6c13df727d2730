/*
 * Analytics event named ad_success; it passes its extra properties and a constant 1 to the base
 * event.
 */
package ads.event

import analytics.AnalyticsEvent

internal data class AdSuccessEvent(val extraProperties: Map<String, Any?>) :
    AnalyticsEvent(extraProperties, 1) {
    override fun eventName(): String = "ad_success"

    override fun toString(): String = "AdsEventSuccess(extraProperties=$extraProperties)"
}
