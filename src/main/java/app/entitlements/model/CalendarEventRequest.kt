/*
 * Value holder for an event insertion request with start and end in milliseconds, a title and an
 * optional description.
 */
package app.entitlements.model

data class CalendarEventRequest(
    val startMillis: Long,
    val endMillis: Long,
    val title: String,
    val description: String?,
) {
    // Also covers allDay (always false) and addDefaultReminderMinutes (always 10)
    override fun hashCode(): Int {
        var result = startMillis.hashCode()
        result = 31 * result + endMillis.hashCode()
        result = 31 * result + title.hashCode()
        // A null description contributes 0, so requests without a description still hash
        // consistently.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + 10.hashCode()
        return result
    }

    /**
     * Prints allDay=false and addDefaultReminderMinutes=10 as fixed text; they are not properties
     * and cannot vary per instance.
     */
    override fun toString(): String =
        "Param(startMillis=$startMillis, endMillis=$endMillis, title=$title, description=$description, " +
            "allDay=false, addDefaultReminderMinutes=10)"
}
