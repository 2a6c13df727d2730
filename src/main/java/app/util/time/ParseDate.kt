/*
 * Reads a served ISO-8601 date-time into epoch milliseconds.
 */
package app.util.time

import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/** The date's epoch milliseconds; 0 when [date] is empty or no ISO-8601 offset date-time. */
fun parseDateToMillis(date: String): Long = try {
    OffsetDateTime.parse(date).toInstant().toEpochMilli()
} catch (e: DateTimeParseException) {
    0L
}
