/*
 * Converts ISO-8601 offset timestamps to Date and returns null instead of throwing on empty or
 * unparsable text; the format-checked entry point first rejects formats outside a fixed set.
 */
package app.util.time

import app.dateformat.DateFormatType
import app.logging.Logger
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date

internal object TimestampParser {

    private val SUPPORTED_FORMATS = setOf(
        DateFormatType.IsoDateTime,
        DateFormatType.IsoDate,
        DateFormatType.DateFormatSpec,
    )

    fun parseTimestamp(timestamp: String): Date? {
        return if (timestamp.isNotEmpty()) {
            try {
                // An offset is required, e.g. 2020-01-02T03:04:05+01:00; a bare date like
                // 2020-01-02 fails and yields null.
                Date.from(OffsetDateTime.parse(timestamp).toInstant())
            } catch (e: DateTimeParseException) {
                Logger.log("Unable to parse ISO-8601 timestamp: $timestamp (${e.message})")
                null
            }
        } else {
            null
        }
    }

    fun parseTimestampIfSupported(timestamp: String, inputFormat: DateFormatType): Date? {
        // Every accepted format is parsed the same offset way.
        if (!SUPPORTED_FORMATS.contains(inputFormat)) return null
        return parseTimestamp(timestamp)
    }
}
