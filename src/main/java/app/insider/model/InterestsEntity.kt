/*
 * Holds two flags for one event id: interested, and added to calendar.
 */
package app.insider.model

data class InterestsEntity(
    val eventId: String,
    val isInterested: Boolean,
    val addedToCalendar: Boolean
)
