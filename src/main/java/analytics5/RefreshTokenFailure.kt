/*
 * Reports a token refresh failure; properties hold the event name plus any content entries, which
 * win on key clashes.
 */
package analytics5

import app.analytics.AnalyticsEvent

data class RefreshTokenFailure(
    val contentInfo: Map<String, String>? = null
) : AnalyticsEvent {
    override val eventName: String = "token_refresh"

    override val properties: Map<String, String>
        get() = mapOf("event_name" to eventName) + (contentInfo ?: emptyMap())
}
