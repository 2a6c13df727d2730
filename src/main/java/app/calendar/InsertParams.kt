package app.calendar

/**
 * Insert parameters for calendar events.
 *
 * Immutable.
 *
 * @property startMillis Event start (epoch ms).
 * @property endMillis Event end (epoch ms).
 * @property title Event title.
 * @property description Event description (may be null).
 * @property allDay Whether the event lasts all day.
 * @property defaultReminderMinutes Reminder lead time in minutes.
 */
data class InsertParams(
    val startMillis: Long,
    val endMillis: Long,
    val title: String,
    val description: String?,
    val allDay: Boolean = false,
    val defaultReminderMinutes: Int? = 10,
)
