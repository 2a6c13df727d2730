/*
 * Token-refresh analytics event with a fixed name and properties. Every instance equals every
 * other, so the constant hash code 0 stays consistent with equals.
 */
package app.events8

import app.analytics.AnalyticsEvent

class RefreshTokenFailure : AnalyticsEvent {
    override val properties: Map<String, String>
        get() = mapOf("event_name" to "token_refresh") + emptyMap<String, String>()

    override val eventName: String get() = "token_refresh"

    override fun equals(other: Any?): Boolean = this === other || other is RefreshTokenFailure

    override fun hashCode(): Int = 0

    override fun toString(): String = "RefreshTokenFailure(contentInfo=null)"
}
