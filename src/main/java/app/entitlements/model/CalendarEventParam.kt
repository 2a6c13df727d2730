/*
 * Value holder for one event's start time, id, duration, zone id, title and description; the
 * generated equals compares all six, while hashCode and toString are replaced.
 */
package app.entitlements.model

data class CalendarEventParam(
    val eventStartTime: Long,
    val eventId: String,
    val duration: String,
    val zoneId: String,
    val eventTitle: String,
    val eventDescription: String,
) {
    // Hashes in the order eventId, eventStartTime, duration, zoneId, eventTitle, eventDescription
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + eventStartTime.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + zoneId.hashCode()
        result = 31 * result + eventTitle.hashCode()
        result = 31 * result + eventDescription.hashCode()
        return result
    }

    /**
     * Labels the output Param rather than the class name, so logs show it under that name.
     */
    override fun toString(): String =
        "Param(eventId=$eventId, eventStartTime=$eventStartTime, duration=$duration, zoneId=$zoneId, " +
            "eventTitle=$eventTitle, eventDescription=$eventDescription)"
}
