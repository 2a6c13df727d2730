package app.calendar2

/**
 * Lightweight value object describing a calendar that this app can write events into.
 *
 * @property id [android.provider.CalendarContract.Calendars._ID] of the calendar.
 * @property displayName Human-readable name of the calendar.
 * @property accountName Account name backing the calendar.
 * @property accountType Account type backing the calendar, or `null` when the column is absent.
 * @property ownerAccount The `ownerAccount` column, or `null` when the column is absent.
 * @property accessLevel One of [android.provider.CalendarContract.Calendars]'s
 *   `CAL_ACCESS_*` constants.
 * @property isPrimary Whether this is the user's primary calendar.
 */
data class CalendarRow(
    val id: Long,
    val displayName: String,
    val accountName: String,
    val accountType: String?,
    val ownerAccount: String?,
    val accessLevel: Int,
    val isPrimary: Boolean,
)
