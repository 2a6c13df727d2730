/*
 * Combines a live status, an optional image pair and a nullable start string.
 */
package app.event

data class EventLiveState(
    val status: EventLiveStatus,
    val image: EventLiveImage?,
    val liveStartAt: String?,
)
