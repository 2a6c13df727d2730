/*
 * Pairs an event id with one trailer video id; updatedAt defaults to construction time.
 */
package app.insider.model

data class EventTrailerEntity(
    val id: Long = 0,
    val eventId: String,
    val trailerVideoId: String,
    val updatedAt: Long = System.currentTimeMillis(),
)
