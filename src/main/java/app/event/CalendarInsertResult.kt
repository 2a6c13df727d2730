/*
 * Pairs an inserted event id with its calendar, either of which may be null.
 */
package app.event

data class CalendarInsertResult(
    val eventId: Long?,
    val calendar: CalendarData?,
)
