/*
 * Registration event whose properties default to one af_success entry and ignore eventType.
 */
package analytics5

import app.analytics.AnalyticsEvent

data class RegisterEvent(
    override val eventName: String = "user_registration",
    val eventType: String = "",
    override val properties: Map<String, String> = mapOf("af_success" to ""),
) : AnalyticsEvent
