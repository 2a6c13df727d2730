/*
 * Describes a click on the article back button as a paywall analytics event, adding its name and
 * type to the base property map.
 */
package app.analytics.events5

import app.analytics.paywall.PaywallEvent

class ArticleBackButtonClickEvent : PaywallEvent() {
    val event: String  ="click"
    override val eventType: String
        get() = event
    override val eventName: String
        get() = "article_back_button"
    /**
     * Kotlin map plus lets right-hand keys win, so these entries replace any "event_name" or
     * "event_type" already in super.properties.
     */
    override val properties: Map<String, Any?>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType
        )

    /**
     * Only event is compared, and it is always "click", so any two instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleBackButtonClickEvent) return false
        if (event != other.event) return false
        return true
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "ArticleBackButtonClickEvent(event=$event)"
    }
}
