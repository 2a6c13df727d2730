package app.calendar

/**
 * Delete-window parameters for removing events from a calendar.
 *
 * Immutable.
 *
 * @property title Event title.
 * @property description Event description.
 * @property startMillis Window start (epoch ms).
 * @property endMillis Window end (epoch ms).
 * @property restrictToPreferredCalendar Whether the delete is limited to the preferred calendar.
 * @property allDay All-day flag; null when unspecified.
 */
internal data class DeleteParams(
    val title: String,
    val description: String?,
    val startMillis: Long,
    val endMillis: Long,
    val restrictToPreferredCalendar: Boolean = true,
    val allDay: Boolean? = null,
)
