/*
 * Describes the theme display in the menu as a paywall analytics event of type "impression" with a
 * fixed "menu" domain.
 */
package app.analytics.events5

import app.analytics.paywall.PaywallEvent

class ThemeChangeClickEvent : PaywallEvent() {

    /**
     * This map is always empty, so merging it adds nothing to properties, and every instance
     * compares equal with the same hash.
     */
    private val extraProperties : Map<String, Any> = emptyMap()

    override val eventType: String
        get() = "impression"

    override val eventName: String
        get() = "display_theme"

    /**
     * The order of merging means extraProperties could override these fixed keys, though here it
     * has none.
     */
    override val properties: Map<String, Any?>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
            "domain" to "menu",
        ) + extraProperties

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeChangeClickEvent) return false

        if (extraProperties != other.extraProperties) return false

        return true
    }

    override fun hashCode(): Int {
        return extraProperties.hashCode()
    }

    override fun toString(): String {
        return "ThemeChangeClickEvent(extraProperties=$extraProperties)"
    }
}
