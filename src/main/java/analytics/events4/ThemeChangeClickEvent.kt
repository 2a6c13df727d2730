/*
 * Analytics impression event for the display theme, with the domain fixed to menu and optional
 * extra properties.
 */
package analytics.events4

import paywall.events.PaywallScrollEvent

class ThemeChangeClickEvent(
    private val extraProperties: Map<String, Any> = emptyMap()
) : PaywallScrollEvent() {
    override val eventName = "display_theme"
    override val eventType: String = "impression"

    override val properties: Map<String, Any>
        get() = super.properties +
                mapOf(
                    "event_name" to eventName,
                    "event_type" to eventType,
                    "domain" to "menu"
                ) + extraProperties

    override fun toString(): String {
        return "ThemeChangeClickEvent(extraProperties=$extraProperties)"
    }

    override fun hashCode(): Int {
        // Equality and hash depend only on extraProperties.
        return extraProperties.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeChangeClickEvent) return false
        if (extraProperties != other.extraProperties) return false
        return true
    }

}
