/*
 * Value holder for inserting an event: title, optional description, and start and end in
 * milliseconds.
 */
package app.entitlements.model

data class CalendarInsertParam(
    val startMillis: Long,
    val endMillis: Long,
    val title: String,
    val description: String?,
) {
    // Also covers restrictToPreferredCalendar (always true) and allDay (always null, hashing to 0)
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + startMillis.hashCode()
        result = 31 * result + endMillis.hashCode()
        result = 31 * result + true.hashCode()
        // The final multiply by 31 adds the null allDay term as 0, so a running value r becomes 31
        // * r + 0.
        return 31 * result
    }

    override fun toString(): String =
        "Param(title=$title, description=$description, startMillis=$startMillis, endMillis=$endMillis, " +
            "restrictToPreferredCalendar=true, allDay=null)"
}
