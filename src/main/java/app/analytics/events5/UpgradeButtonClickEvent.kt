/*
 * Describes a click on the upgrade button as a paywall analytics event with fixed "home" domain
 * and "home_top_nav" entry point.
 */
package app.analytics.events5

import app.analytics.paywall.PaywallEvent

class UpgradeButtonClickEvent : PaywallEvent() {

    /**
     * Sent under "entry_point" in properties.
     */
    private val entryPoint = "home_top_nav"
    /**
     * Always empty, so it contributes no entries and no variation to equals or hashCode.
     */
    private val extraProperties : Map<String, Any> = emptyMap()

    override val eventType: String
        get() = "click"

    override val eventName: String
        get() = "upgrade_button_clicked"

    /**
     * Base properties come first, so these fixed keys override any same-named keys from the base
     * map.
     */
    override val properties: Map<String, Any?>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
            "domain" to "home",
            "entry_point" to entryPoint
        ) + extraProperties

    /**
     * Both compared fields are constants, so all instances are equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpgradeButtonClickEvent) return false

        if (entryPoint != other.entryPoint) return false
        if (extraProperties != other.extraProperties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + extraProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpgradeButtonClickEvent(entryPoint=$entryPoint, extraProperties=$extraProperties)"
    }
}
