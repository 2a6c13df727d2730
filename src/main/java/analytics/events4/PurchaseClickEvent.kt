/*
 * Analytics event for a purchase click on the paywall, carrying a domain and extra properties
 * supplied by the caller.
 */
package analytics.events4

import paywall.events.PaywallScrollEvent

/**
 * domain defaults to purchase, but extraProperties has no default and comes after it, so callers
 * must pass it, by name if they leave out domain.
 */
class PurchaseClickEvent(
    private val domain: String = "purchase",
    private val extraProperties: Map<String, Any>
) : PaywallScrollEvent() {
    override val eventName = "purchase"
    override val eventType: String = "paywall"

    override val properties: Map<String, Any>
        get() {
            val base = super.properties
                .plus("event_name" to eventName)
                .plus("event_type" to eventType)
                .plus("domain" to domain)

            // extraProperties are added last, so a caller can override event_name, event_type or
            // domain.
            return base + extraProperties
        }

    override fun toString(): String {
        return "PurchaseClickEvent(" +
                "domain=$domain, " +
                "extraProperties=$extraProperties)"
    }

    override fun hashCode(): Int {
        return 31 * domain.hashCode() + extraProperties.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseClickEvent) return false
        if (domain != other.domain) return false
        if (extraProperties != other.extraProperties) return false
        return true
    }

}
