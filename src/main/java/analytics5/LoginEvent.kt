/*
 * Describes a login analytics event whose properties expose its name and type under fixed keys.
 */
package analytics5

import app.analytics.AnalyticsEvent

data class LoginEvent(
    override val eventName: String = "user_login",
    val eventType: String = "login",
) : AnalyticsEvent {
    override val properties: Map<String, String>
        get() = mapOf("event_name" to eventName, "event_type" to eventType)
}
