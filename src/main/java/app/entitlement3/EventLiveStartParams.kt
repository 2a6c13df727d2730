/*
 * Event id, live status and an optional start time, compared across all three.
 */
package app.entitlement3

data class EventLiveStartParams(
    val eventId: String,
    val liveStatus: String,
    val liveStartedAt: String?,
) {
    override fun toString(): String =
        "Param(eventId=$eventId, liveStatus=$liveStatus, liveStartedAt=$liveStartedAt)"
}
