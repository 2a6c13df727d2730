/*
 * Registration event whose default properties put the eventType passed in the same constructor
 * call under af_success.
 */
package app.events8

import app.analytics.AnalyticsEvent

data class RegisterEvent(
    override val eventName: String = "user_registration",
    val eventType: String = "",
    override val properties: Map<String, String> = mapOf("af_success" to eventType)
) : AnalyticsEvent {
}
