/*
 * Sent around the battery-restriction prompt (shown, cancelled, settings opened), with the error
 * kind that brought it up.
 */
package events

import app.analytics.AnalyticsEvent
data class BatteryRestrictionEvent(val name: String, val kind: Enum<*>) : AnalyticsEvent {
    override val eventName: String
        get() = name

    override val properties: Map<String, Any?>
        get() = mapOf("error_code" to kind.name)
}
