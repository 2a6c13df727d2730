/*
 * Analytics event named ad_impression, carrying caller-supplied extra properties; toString prints
 * a label unlike the class name.
 */
package ads.event

import analytics.AnalyticsEvent

internal data class AdImpressionEvent(val extraProperties: Map<String, Any?>) :
    AnalyticsEvent(extraProperties, 1) {
    override fun eventName(): String = "ad_impression"

    override fun toString(): String = "AdsEventImpression(extraProperties=$extraProperties)"
}
