/*
 * Paywall event whose properties are rebuilt on every read from fixed keys plus extras.
 */
package app.analytics.paywall

import app.analytics.AnalyticsEvent

data class ViewItemListEvent(private val extraProperties: Map<String, Any?>, override val eventName: String = "view_item_list") :
    AnalyticsEvent {

    /**
     * Extras are added last, so an extra event_type overrides paywall.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to "paywall"
        ).plus(extraProperties)
}
