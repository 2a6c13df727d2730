/*
 * Describes a purchase action on the paywall as an analytics event whose properties are the base
 * map plus fixed name, type and domain, followed by entries the caller supplies.
 */
package app.analytics.events5

import app.analytics.paywall.PaywallEvent

class PurchaseClickEvent(
    private val extraProperties: Map<String, Any?>
) : PaywallEvent() {
    /**
     * domain is the same for every instance, so in practice equality and hashCode vary only with
     * extraProperties.
     */
    private val domain = "purchase"
    override val eventType: String
        get() = "paywall"
    override val eventName: String
        get() = "purchase"
    /**
     * extraProperties is added last, so a caller key such as "domain" replaces the fixed
     * "purchase" value in the sent map.
     */
    override val properties: Map<String, Any?>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
            "domain" to domain
        ) + extraProperties

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseClickEvent) return false
        if (domain != other.domain) return false
        if (extraProperties != other.extraProperties) return false
        return true
    }

    /**
     * Combines the two field hashes with the usual 31 multiplier: result = 31 * domain.hashCode()
     * + extraProperties.hashCode().
     */
    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + extraProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseClickEvent(domain=$domain, extraProperties=$extraProperties)"
    }
}
