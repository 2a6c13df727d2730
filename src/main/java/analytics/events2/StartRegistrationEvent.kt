/*
 * Analytics event for starting registration, named by the caller, with no properties.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class StartRegistrationEvent(
    override val eventName: String
) : AnalyticsEvent {

    override val properties: Map<String, Any> = emptyMap()
}
