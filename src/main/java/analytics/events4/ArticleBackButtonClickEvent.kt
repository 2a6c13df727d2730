/*
 * Analytics event for the article back button, adding event_name and event_type to the base
 * properties.
 */
package analytics.events4

import paywall.events.PaywallScrollEvent

class ArticleBackButtonClickEvent : PaywallScrollEvent() {
    private val event: String = "click"
    override val eventName = "article_back_button"
    override val eventType: String = "click"

    override val properties: Map<String, Any>
        get() {
            val eventNameMap = mapOf("event_name" to eventName)
            val eventTypeMap = mapOf("event_type" to eventType)
            // Map plus lets later maps win, so these values replace any same keys from
            // super.properties.
            return super.properties + eventNameMap + eventTypeMap
        }

    override fun toString(): String {
        return "ArticleBackButtonClickEvent(" +
                "event=$event)"
    }

    override fun hashCode(): Int {
        // event is a fixed constant, so every instance is equal and shares one hash.
        return event.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleBackButtonClickEvent) return false
        if (event != other.event) return false
        return true
    }
}
