package app.datetime

import app.dates.AudioPlayerAction as AirshipDebugState
import app.dates.ArticleSelections
import app.dates.AudioModeButtons
import app.dates.IsoUtcMillisType as IsoOffsetFormat
import app.logging4.SubscriberRegistry
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Parses raw timestamp strings into [Date].
 *
 * Only the input formats in [supportedFormats] are handled here, parsed as ISO-8601 through
 * [OffsetDateTime]; for any other [AudioModeButtons] callers get `null` and parse the string themselves.
 */
object DateParser {
    val supportedFormats: Set<AudioModeButtons> =
        setOf(
            IsoOffsetFormat,
            ArticleSelections,
            AirshipDebugState,
        )

    /**
     * Parse [timestamp] as ISO-8601. Returns `null` when the string is empty or cannot be parsed.
     */
    fun parseIso(timestamp: String): Date? {
        if (timestamp.isEmpty()) return null
        return try {
            // OffsetDateTime.parse needs an explicit offset or Z; a string without one throws and
            // ends as null here.
            Date.from(OffsetDateTime.parse(timestamp).toInstant())
        } catch (e: DateTimeParseException) {
            SubscriberRegistry.debug("Unable to parse ISO-8601 timestamp: $timestamp (${e.message})")
            null
        }
    }

    /**
     * Parse [timestamp] as ISO-8601 when [inputFormat] is one of [supportedFormats], else return `null`.
     */
    fun parseIfSupported(
        timestamp: String,
        inputFormat: AudioModeButtons,
    ): Date? {
        // Null means either an unsupported format or a supported one that failed to parse; callers
        // fall back to their own parser in both cases.
        if (inputFormat !in supportedFormats) return null
        return parseIso(timestamp)
    }
}
