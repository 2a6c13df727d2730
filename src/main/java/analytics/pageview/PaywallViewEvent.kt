package analytics.pageview

import analytics.AnalyticsEvent

/**
 * The purchase paywall was shown on one of its tabs; [parameters] say which paywall.
 */
data class PaywallViewEvent(
    val parameters: Map<String, Any?>,
) : AnalyticsEvent {
    override val eventName: String = "paywall_view"

    override val properties: Map<String, Any?> = mapOf("event_name" to eventName, "event_type" to "paywall") + parameters
}
