/*
 * Analytics click event for the upgrade button, reporting the domain home, an entry point that
 * defaults to home_top_nav, and optional extra properties.
 */
package analytics.events4

import paywall.events.PaywallScrollEvent

class UpgradeButtonClickEvent(
    val entryPoint: String = "home_top_nav",
    private val extraProperties: Map<String, Any> = emptyMap()
) : PaywallScrollEvent() {
    override val eventName = "upgrade_button_clicked"
    override val eventType: String = "click"

    override val properties: Map<String, Any>
        get() {
            val base = super.properties
            val common = mapOf(
                "event_name" to eventName,
                "event_type" to eventType,
                "domain" to "home",
                "entry_point" to entryPoint
            )
            // The order is base, then common, then extras, so an extra entry_point key replaces
            // the constructor value in the sent map, while equality still compares the constructor
            // value.
            return base + common + extraProperties
        }

    override fun toString(): String {
        return "UpgradeButtonClickEvent(" +
                "entryPoint=$entryPoint, " +
                "extraProperties=$extraProperties)"
    }

    override fun hashCode(): Int {
        // Combines entryPoint and extraProperties with factor 31, matching equals.
        return 31 * entryPoint.hashCode() + extraProperties.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpgradeButtonClickEvent) return false
        if (entryPoint != other.entryPoint) return false
        if (extraProperties != other.extraProperties) return false
        return true
    }

}
