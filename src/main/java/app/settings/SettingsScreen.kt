/*
 * Analytics page view of the settings screen, in the user domain.
 */
package app.settings

import app.analytics.AnalyticsEvent

class SettingsScreen : AnalyticsEvent {
    override val eventName: String get() = "page_view"

    override val properties: Map<String, Any?>
        get() = mapOf("event_name" to eventName, "page_name" to "settings", "domain" to "user")

    override fun equals(other: Any?): Boolean = other is SettingsScreen

    override fun hashCode(): Int = 0
}
