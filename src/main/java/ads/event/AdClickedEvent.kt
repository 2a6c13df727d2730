/*
 * Analytics event named ad_clicked; it passes its extra properties and a constant 1 to the base
 * event.
 */
package ads.event

import analytics.AnalyticsEvent

internal data class AdClickedEvent(val extraProperties: Map<String, Any?>) :
    AnalyticsEvent(extraProperties, 1) {
    override fun eventName(): String = "ad_clicked"

    override fun toString(): String = "AdsEventClicked(extraProperties=$extraProperties)"
}
