/*
 * Holds a calendar's numeric id, display name and owning account name.
 */
package app.event

data class CalendarData(
    val id: Long,
    val displayName: String,
    val accountName: String,
)
