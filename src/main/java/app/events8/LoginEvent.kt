/*
 * Login analytics event whose properties map mirrors its two fields under event_name and
 * event_type, rebuilt on every read.
 */
package app.events8

import app.analytics.AnalyticsEvent

data class LoginEvent(
    override val eventName: String = "user_login",
    val eventType: String = "login"
) : AnalyticsEvent {
    override val properties: Map<String, String>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to eventType
        )

}
