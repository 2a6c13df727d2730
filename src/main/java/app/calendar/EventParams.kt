/*
 * Carries the fields that describe one calendar event. hashCode and toString are overridden, but
 * both still cover all six fields, and toString labels the value "Param".
 */
package app.calendar

data class EventParams(
    val eventStartTime: Long,
    val eventId: String,
    val duration: String,
    val zoneId: String,
    val eventTitle: String,
    val eventDescription: String
) {
    override fun hashCode(): Int {
        // Hashing starts from eventId and folds in each other field with multiplier 31, covering
        // the same fields as the generated equals.
        var result = eventId.hashCode()
        result = result * 31 + eventStartTime.hashCode()
        result = result * 31 + duration.hashCode()
        result = result * 31 + zoneId.hashCode()
        result = result * 31 + eventTitle.hashCode()
        result = result * 31 + eventDescription.hashCode()
        return result
    }

    override fun toString(): String =
        "Param(eventId=$eventId, eventStartTime=$eventStartTime, duration=$duration, zoneId=$zoneId, eventTitle=$eventTitle, eventDescription=$eventDescription)"
}
