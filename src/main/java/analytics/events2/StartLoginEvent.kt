/*
 * Analytics event for starting a login, with no properties and a default name.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class StartLoginEvent(
    override val eventName: String = "start_login"
) : AnalyticsEvent {

    override val properties: Map<String, Any> = emptyMap()
}
