/*
 * Describes a click that plays audio as a paywall analytics event whose name is chosen by the
 * screen it came from.
 */
package app.analytics.events5

import app.analytics.paywall.PaywallEvent

class PlayAudioClickEvent(val eventScreen: String) : PaywallEvent() {
    override val eventType: String
        get() = "click"
    /**
     * The screen is matched exactly: "home" gives "play_today", "weekly" gives "play_this_week",
     * and any other value, including "Home", gives an empty name.
     */
    override val eventName: String
        get() = when (eventScreen) {
            "home" -> "play_today" //play audio from home screen
            "weekly" -> "play_this_week"//play audio from weekly update screen
            else -> ""
        }
    override val properties: Map<String, Any?>
        get() = super.properties + mapOf(
            "event_name" to eventName,
            "event_type" to eventType
        )

    /**
     * Two events are equal exactly when their screens match, so "home" and "weekly" events differ
     * even though both have type "click".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayAudioClickEvent) return false

        if (eventScreen != other.eventScreen) return false

        return true
    }

    override fun hashCode(): Int {
        return eventScreen.hashCode()
    }

    override fun toString(): String {
        return "PlayAudioClickEvent(eventScreen=$eventScreen)"
    }
}
