package app.calendar

/**
 * Parameters for a calendar interest/calendar action.
 *
 * Immutable.
 *
 * @property eventId Identifier of the event.
 * @property eventStartTime Event start, epoch ms.
 * @property duration Event duration string.
 * @property isUserLoggedIn Whether user is logged in.
 * @property timeZone Event timezone ID.
 * @property eventTitle Event title.
 * @property eventDescription Event description.
 */
data class CalendarActionParams(
    val eventId: String,
    val eventStartTime: Long,
    val duration: String,
    val isUserLoggedIn: Boolean,
    val timeZone: String,
    val eventTitle: String,
    val eventDescription: String,
)
