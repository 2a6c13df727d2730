/*
 * Event id and live status pair, equal only when both match.
 */
package app.entitlement3

data class EventLiveStatusParams(val eventId: String, val liveStatus: String) {
    override fun toString(): String = "Param(eventId=$eventId, liveStatus=$liveStatus)"
}
