/*
 * Analytics event for an audio play click, taking its event name from the screen it was sent from.
 */
package analytics.events4

import paywall.events.PaywallScrollEvent

class PlayAudioClickEvent(private val eventScreen:String) : PaywallScrollEvent(){
    /**
     * Maps home to play_today and weekly to play_this_week; any other screen gives an empty name,
     * which is still sent as event_name.
     */
    override val eventName: String = when(eventScreen){
        "home" -> "play_today"
        "weekly" -> "play_this_week"
        else -> ""
    }
    override val eventType: String = "click"
    override val properties: Map<String, Any>
        get() {
            val eventNameMap = mapOf("event_name" to eventName)
            val eventTypeMap = mapOf("event_type" to eventType)
            return super.properties + eventNameMap + eventTypeMap
        }

    override fun toString(): String {
        return "PlayAudioClickEvent(" +
                "eventScreen=$eventScreen)"
    }

    override fun hashCode(): Int {
        // Equality and hash use only eventScreen.
        return eventScreen.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayAudioClickEvent) return false
        if (eventScreen != other.eventScreen) return false
        return true
    }

}
