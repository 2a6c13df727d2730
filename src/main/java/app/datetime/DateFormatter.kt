package app.datetime

import app.dates.AdTracker as ActionCallback
import app.dates.AudioPlayerAction as AirshipDebugState
import app.dates.AudioModeButtons
import app.dates.DateFormats
import app.logging4.SubscriberRegistry
import publication.PublicationPeriod
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Timestamp parsing and presentation helpers.
 *
 * Each format-accepting entry point takes an [AudioModeButtons] identifying the source string
 * shape and, where it formats, another one describing the desired result. Inputs listed in
 * [DateParser.supportedFormats] are parsed as ISO-8601; other source formats use [DateFormats].
 *
 * Output formats are looked up in [DateFormats.createFormat]; the [reformat] entry point parses the
 * input to a [Date] and formats out at the requested locale, with an optional [timeZone] override
 * applied when parsing the input.
 */
object DateFormatter {
    /**
     * Convert a clock string in Europe/London (which carries BST during BST periods) to its GMT
     * equivalent.
     */
    fun londonToGmtClock(londonTime: String): String {
        val parts = londonTime.split(if (':' in londonTime) ':' else '.')
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
        // The calendar keeps today's London date, so whether BST applies follows the current date,
        // not the day the clock time belongs to. In summer "21:00" gives "20:00"; in winter it is
        // unchanged.
        val london = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"))
        london[Calendar.HOUR_OF_DAY] = hour
        london[Calendar.MINUTE] = minute
        london[Calendar.SECOND] = 0
        london[Calendar.MILLISECOND] = 0
        val gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { timeInMillis = london.timeInMillis }
        return "%02d:%02d".format(Locale.getDefault(), gmt[Calendar.HOUR_OF_DAY], gmt[Calendar.MINUTE])
    }

    /**
     * Reformat [timestamp] from [inputFormat] into [outputFormat], rendered in [outputLocale].
     * When [timeZone] is non-null, a non-ISO input is parsed in that zone.
     */
    fun reformat(
        timestamp: String,
        inputFormat: AudioModeButtons,
        outputFormat: AudioModeButtons,
        outputLocale: Locale,
        timeZone: TimeZone?,
    ): String {
        // Empty input returns "" before either parser runs, so it never throws.
        if (timestamp.isEmpty()) return ""
        // ISO-8601 is tried first for supported formats; if that fails, the DateFormats pattern
        // for the same format is tried, and only that fallback uses timeZone.
        val date =
            DateParser.parseIfSupported(timestamp, inputFormat) ?: (
                DateFormats.createDefaultFormat(inputFormat).also { f ->
                    if (timeZone != null) f.timeZone = timeZone
                }.parse(timestamp)
                    ?: error("Invalid input or output format")
            )
        return DateFormats.createFormat(outputFormat, outputLocale).format(date)
    }

    /**
     * Format [timestamp] using the first input format in [possibleInputFormats] that successfully parses with the default locale.
     */
    fun reformatFirstMatch(
        timestamp: String,
        possibleInputFormats: List<AudioModeButtons>,
        outputFormat: AudioModeButtons,
    ): String {
        if (timestamp.isEmpty()) return ""
        // Order matters: the first format that parses wins. Only ParseException moves on to the
        // next format; an empty list always throws.
        for (inputFormat in possibleInputFormats) {
            try {
                return reformatDefaultLocale(timestamp, inputFormat, outputFormat)
            } catch (e: ParseException) {
                SubscriberRegistry.debug("Parse failed, for $timestamp using $inputFormat. Try next given format")
            }
        }
        throw ParseException("Unable to parse date with given input formats: '$timestamp'", 0)
    }

    fun reformatDefaultLocale(
        timestamp: String,
        inputFormat: AudioModeButtons,
        outputFormat: AudioModeButtons,
    ): String = reformat(timestamp, inputFormat, outputFormat, Locale.getDefault(), timeZone = null)

    /**
     * Pretty, weekday-anchored form for the full player. Returns
     * `"Saturday May 16th, 9pm BST"` / `"Sunday May 17th, 12am GMT"` /
     * `"Monday May 18th, 10.30am BST"` — the year is dropped, the time is
     * rendered in the viewer's device zone, and the zone is shown explicitly.
     *
     * Returns null if the input is unparsable.
     */
    fun formatFullDateTime(isoDateTime: String): String? =
        try {
            // A null from parseGmtDate makes the whole result null.
            parseGmtDate(isoDateTime)?.let { d ->
                val wall = Calendar.getInstance().apply { timeInMillis = d.time }
                val wallDate = wall.time
                val weekday = SimpleDateFormat("EEEE", Locale.getDefault()).format(wallDate)
                "$weekday ${formatMonthDay(wallDate)}, ${formatTimeOfDay(d)} ${localTimeZoneLabel(wallDate)}"
            }
        } catch (_: ParseException) {
            null
        }

    /**
     * Only positive values get a plus: 5 gives "+5", -3 stays "-3", 0 stays "0".
     */
    fun withSign(offsetHours: Int): String = if (offsetHours > 0) "+$offsetHours" else offsetHours.toString()

    @Throws(ParseException::class)
    fun relativeTime(
        timestamp: String,
        inputFormat: AudioModeButtons,
        includeContext: Boolean,
    ): PublicationPeriod {
        if (timestamp.isEmpty()) return PublicationPeriod()

        if (timestamp.isEmpty()) error("Invalid input or output format")

        val date =
            DateParser.parseIfSupported(timestamp, inputFormat) ?: (
                DateFormats.createDefaultFormat(inputFormat).apply {
                    // The fallback parse is done in GMT, so a pattern without a zone is read as
                    // GMT rather than the device zone.
                    timeZone = TimeZone.getTimeZone("GMT")
                }.parse(timestamp)
                    ?: error("Invalid input or output format")
            )

        // A future timestamp gives a negative difference, which skips every branch but the last.
        // TimeUnit truncates, so 47h59m counts as days == 1.
        val diffMillis = Date().time - date.time
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis)
        val hours = TimeUnit.MILLISECONDS.toHours(diffMillis)
        val days = TimeUnit.MILLISECONDS.toDays(diffMillis)

        return when {
            // Without includeContext anything a day or older gets an empty period; hour and minute
            // texts are returned either way.
            days > 1 ->
                if (includeContext) {
                    PublicationPeriod("$days days ago", "$days days ago")
                } else {
                    PublicationPeriod()
                }
            days == 1L ->
                if (includeContext) {
                    PublicationPeriod("1 day ago", "1 day ago")
                } else {
                    PublicationPeriod()
                }
            hours > 1 -> PublicationPeriod("${hours}h ago", "$hours hours ago")
            hours == 1L -> PublicationPeriod("${hours}h ago", "$hours hour ago")
            // Under a minute gives "0m ago"; 90 minutes gives hours == 1, so "1h ago".
            minutes == 1L -> PublicationPeriod("1m ago", "1 minute ago")
            else -> PublicationPeriod("${minutes}m ago", "$minutes minutes ago")
        }
    }

    /**
     * Like [relativeTime], but tries each format in [possibleInputFormats] in order
     * and returns the first that parses. Falls back to throwing if none match.
     *
     * [useShortForm] swaps to [shortRelativeTime] — single-letter units.
     */
    fun relativeTimeFirstMatch(
        timestamp: String,
        possibleInputFormats: List<AudioModeButtons>,
        includeContext: Boolean,
        useShortForm: Boolean,
    ): PublicationPeriod {
        // An empty timestamp returns from the first format without trying the rest.
        for (inputFormat in possibleInputFormats) {
            try {
                return if (useShortForm) {
                    shortRelativeTime(timestamp, inputFormat)
                } else {
                    relativeTime(timestamp, inputFormat, includeContext)
                }
            } catch (e: ParseException) {
                SubscriberRegistry.debug("Parse failed, for $timestamp using $inputFormat. Try next given format")
            }
        }
        throw ParseException("Unable to parse date with given input formats: '$timestamp'", 0)
    }

    /**
     * Short-form variant of [relativeTime]. For a non-empty timestamp it returns the
     * text in single-letter units (`"3d"` / `"5h"` / `"12m"`) and the long form alongside.
     */
    @Throws(ParseException::class)
    fun shortRelativeTime(
        timestamp: String,
        inputFormat: AudioModeButtons,
    ): PublicationPeriod {
        if (timestamp.isEmpty()) return PublicationPeriod()

        if (timestamp.isEmpty()) error("Invalid input or output format")

        val date =
            DateParser.parseIfSupported(timestamp, inputFormat) ?: (
                DateFormats.createDefaultFormat(inputFormat).apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }.parse(timestamp)
                    ?: error("Invalid input or output format")
            )

        val diffMillis = Date().time - date.time
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis)
        val hours = TimeUnit.MILLISECONDS.toHours(diffMillis)
        val days = TimeUnit.MILLISECONDS.toDays(diffMillis)

        return when {
            // The short form has no includeContext and always returns text, e.g. "3d" with "3 days
            // ago".
            days > 1 -> PublicationPeriod("${days}d", "$days days ago")
            days == 1L -> PublicationPeriod("1d", "1 day ago")
            hours > 1 -> PublicationPeriod("${hours}h", "$hours hours ago")
            hours == 1L -> PublicationPeriod("${hours}h", "$hours hour ago")
            minutes == 1L -> PublicationPeriod("1m", "1 minute ago")
            else -> PublicationPeriod("${minutes}m", "$minutes minutes ago")
        }
    }

    /**
     * Composite metadata line. Returns `"MMM dth yyyy (updated ...)"` when
     * [updatedAt] is non-empty, `"MMM dth yyyy (published ...)"` when it
     * isn't and the item is less than a day old, and the bare date otherwise.
     */
    @Throws(ParseException::class)
    fun publishedOrUpdatedLabel(
        publishedAt: String,
        updatedAt: String,
        inputFormat: AudioModeButtons,
    ): String {
        if (publishedAt.isEmpty()) return ""
        // The age check uses updatedAt when present; the absolute date below always comes from
        // publishedAt.
        val sourceDate = if (updatedAt.isNotEmpty()) updatedAt else publishedAt
        if (sourceDate.isEmpty()) error("Invalid input or output format")
        val parsedSource =
            DateParser.parseIfSupported(sourceDate, inputFormat) ?: (
                DateFormats.createDefaultFormat(inputFormat).apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }.parse(sourceDate)
                    ?: error("Invalid input or output format")
            )
        val diffDays = TimeUnit.MILLISECONDS.toDays(Date().time - parsedSource.time)
        val absolute = formatDate(publishedAt, inputFormat, withYear = true)

        val parenthetical =
            if (updatedAt.isEmpty()) {
                // diffDays < 1 means days is 0, so relativeTime returns its hour or minute text,
                // e.g. "MMM dth yyyy (published 3h ago)".
                if (diffDays < 1) " (published ${relativeTime(publishedAt, inputFormat, includeContext = false).text})" else ""
            } else {
                " (updated ${
                    if (diffDays < 1) {
                        relativeTime(updatedAt, inputFormat, includeContext = false).text
                    } else {
                        formatDate(updatedAt, inputFormat, withYear = true)
                    }
                })"
            }
        return absolute + parenthetical
    }

    fun formatDate(
        timestamp: String,
        inputFormat: AudioModeButtons,
        withYear: Boolean,
    ): String {
        if (timestamp.isEmpty()) return ""

        // The input is reformatted to ActionCallback and parsed back, so the day number and the
        // final pattern both work from that one Date.
        val reformatted = reformatDefaultLocale(timestamp, inputFormat, ActionCallback)
        val parsedDate = DateFormats.createDefaultFormat(ActionCallback).parse(reformatted)
        // The day is taken in the device zone, the same zone the final pattern uses.
        val dayNumber =
            SimpleDateFormat("d", Locale.getDefault())
                .format(parsedDate)
                .toInt()
        val suffix = ordinalSuffix(dayNumber)

        val dateFormat =
            buildString {
                // The suffix is quoted as literal text: day 22 builds "MMM d'nd' yyyy", which
                // renders the day as "22nd".
                append("MMM d'")
                append(suffix)
                append("'")
                if (withYear) {
                    append(" yyyy")
                }
            }

        return SimpleDateFormat(dateFormat, Locale.getDefault()).format(parsedDate)
    }

    /**
     * Format [timestamp] using the first input format in [possibleInputFormats] that successfully parses.
     */
    fun formatDateFirstMatch(
        timestamp: String,
        possibleInputFormats: List<AudioModeButtons>,
        withYear: Boolean,
    ): String {
        for (inputFormat in possibleInputFormats) {
            try {
                return formatDate(timestamp, inputFormat, withYear)
            } catch (e: ParseException) {
                SubscriberRegistry.debug("Parse failed, for $timestamp using $inputFormat. Try next given format")
            }
        }
        throw ParseException("Unable to parse date with given input formats: '$timestamp'", 0)
    }

    /**
     * `"MMM dth yyyy"` date from [timestamp] using the first parsable format in [possibleInputFormats].
     */
    fun formatDateWithYear(
        timestamp: String,
        possibleInputFormats: List<AudioModeButtons>,
    ): String = formatDateFirstMatch(timestamp, possibleInputFormats, withYear = true)

    /**
     * Format a number of seconds as a string in mm:ss format
     */
    fun formatMinutesClock(seconds: Int): String {
        // Minutes are not capped: 3725 gives "62:05". Negative input keeps its sign in each field,
        // since / and % truncate toward zero.
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return "%02d:%02d".format(minutes, remainingSeconds)
    }

    /**
     * Parse [isoDateTime]; when it is not handled as ISO-8601, the fallback format is read as GMT.
     * Returns null if the input is unparsable.
     */
    fun parseGmtDate(isoDateTime: String): Date? {
        // Always AirshipDebugState: ISO-8601 is tried first, then its fallback pattern.
        val inputFormat = AirshipDebugState
        DateParser.parseIfSupported(isoDateTime, inputFormat)?.let { return it }
        // Any ParseException from the fallback is swallowed, so unparsable input returns null
        // rather than throwing.
        try {
            val format = DateFormats.createDefaultFormat(inputFormat)
            // The fallback pattern is read in GMT, not the device zone.
            format.timeZone = TimeZone.getTimeZone("GMT")
            format.parse(isoDateTime)?.let { return it }
        } catch (e: ParseException) {
        }
        return null
    }

    /**
     * Clock time in the device's default zone as `"h.mmam"` / `"hpm"` (e.g. `"12pm"`, `"6.30am"`).
     */
    fun formatTimeOfDay(gmtDateTime: Date): String {
        // Calendar.getInstance uses the device zone, so the hour is local wall-clock time, not
        // GMT.
        val cal = Calendar.getInstance().apply { time = gmtDateTime }
        val hours24 = cal[Calendar.HOUR_OF_DAY]
        val minutes = cal[Calendar.MINUTE]

        val hour12 =
            when {
                // Hour 0 is "12am", 12 is "12pm", 13 is "1pm"; minutes are padded, so 6:05 becomes
                // "6.05am".
                hours24 == 0 -> "12"
                hours24 > 12 -> (hours24 - 12).toString()
                else -> hours24.toString()
            }
        val periodMarker = if (hours24 >= 12) "pm" else "am"

        return if (minutes == 0) {
            "$hour12$periodMarker"
        } else {
            "$hour12.${minutes.toString().padStart(2, '0')}$periodMarker"
        }
    }

    /**
     * 11th, 12th and 13th take "th" although they end in 1 to 3; 21st, 22nd and 23rd do not.
     */
    fun ordinalSuffix(day: Int): String =
        if (day in 11..13) {
            "th"
        } else {
            when (day % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }

    fun formatMonthDay(date: Date): String {
        val month = SimpleDateFormat("MMM", Locale.getDefault()).format(date)
        val calendar = Calendar.getInstance().apply { time = date }
        val day = calendar[Calendar.DAY_OF_MONTH]
        return "$month ${day}${ordinalSuffix(day)}"
    }

    /**
     * Human timezone label for the viewer's device zone — `"GMT"`, `"BST"`, `"EDT"`, `"GMT+5:30"`…
     *
     * Zones known to [timeZoneAbbreviation] use its label for [forDate]; otherwise the zone's short
     * display name is used unless it starts with `"GMT"`, in which case the label is built from the
     * zone's offset at [forDate].
     */
    fun localTimeZoneLabel(forDate: Date): String {
        val zone = TimeZone.getDefault()
        // Integer division truncates toward zero and the minutes are made positive: +5:30 (19 800
        // 000 ms) gives 5 and 30, so "GMT+5:30"; -3:30 gives -3 and 30, so "GMT-3:30".
        val offsetHours = zone.getOffset(forDate.time) / 3_600_000
        val offsetMinutes = abs((zone.getOffset(forDate.time) % 3_600_000) / 60_000)

        // Named zones win over the display name, so London shows BST or GMT rather than a
        // locale-dependent name.
        timeZoneAbbreviation(forDate, zone)?.let { return it }

        val displayName = zone.getDisplayName(
            zone.inDaylightTime(forDate),
            TimeZone.SHORT,
        )

        // The short display name depends on the default locale; only names starting with "GMT" are
        // rebuilt from the offset.
        if (!displayName.startsWith("GMT")) {
            return displayName
        }

        return when {
            offsetHours == 0 && offsetMinutes == 0 -> "GMT"
            offsetMinutes == 0 -> "GMT${withSign(offsetHours)}"
            else -> "GMT${withSign(offsetHours)}:${
                if (offsetMinutes < 10) "0$offsetMinutes" else "$offsetMinutes"
            }"
        }
    }

    /**
     * Named abbreviation for specific zones: `"BST"` or `"GMT"` for Europe/London depending on
     * whether [forDate] falls in daylight time, and `"IST"` for Asia/Kolkata and Asia/Calcutta.
     * Returns null for any other zone.
     */
    fun timeZoneAbbreviation(
        forDate: Date,
        zone: TimeZone,
    ): String? =
        when (zone.id) {
            "Europe/London" -> if (zone.inDaylightTime(forDate)) "BST" else "GMT"
            "Asia/Kolkata", "Asia/Calcutta" -> "IST"
            else -> null
        }

    /**
     * Parse [timestamp] with [inputFormat], throwing [ParseException] when it cannot be parsed.
     */
    @Throws(ParseException::class)
    fun parseWithFormat(
        timestamp: String,
        inputFormat: AudioModeButtons,
    ): Date {
        DateParser.parseIfSupported(timestamp, inputFormat)?.let { return it }
        // No zone is set here, unlike the GMT fallback in relativeTime.
        return DateFormats.createDefaultFormat(inputFormat).parse(timestamp) ?: throw ParseException(
            "Unable to parse date with given input format: '$timestamp'",
            0,
        ).also {
            // Logged only on the null-return path.
            SubscriberRegistry.debug("Unable to parse timestamp: $timestamp using format: $inputFormat")
        }
    }

    /**
     * Parse [timestamp] by trying each format in [possibleInputFormats] in order, returning the first success.
     */
    @Throws(ParseException::class)
    fun parseFirstFormat(
        timestamp: String,
        possibleInputFormats: List<AudioModeButtons>,
    ): Date {
        for (inputFormat in possibleInputFormats) {
            try {
                return parseWithFormat(timestamp, inputFormat)
            } catch (e: ParseException) {
                SubscriberRegistry.debug("Parse failed, for $timestamp using $inputFormat. Try next given format")
            }
        }
        throw ParseException("Unable to parse date with given input formats: '$timestamp'", 0)
    }

    fun parseIsoMillis(timestamp: String): Long {
        // Read before parsing; an unparsable timestamp yields the current time, so it looks brand
        // new rather than failing.
        val fallbackTime = Instant.now().toEpochMilli()
        val parsedDate = DateParser.parseIso(timestamp)
        return parsedDate?.time ?: run {
            SubscriberRegistry.warn("Failed to parse ISO timestamp: $timestamp")
            fallbackTime
        }
    }

    /**
     * 3725 gives "1 hour, 2 minutes and 5 seconds"; zero units are dropped, so 3605 gives "1 hour
     * and 5 seconds".
     */
    fun formatDurationWords(durationSeconds: Int): String {
        val hours = durationSeconds / 3600
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60

        val parts =
            buildList {
                if (hours > 0) add("${hours}${if (hours == 1) " hour" else " hours"}")
                if (minutes > 0) add("${minutes}${if (minutes == 1) " minute" else " minutes"}")
                if (seconds > 0) add("${seconds}${if (seconds == 1) " second" else " seconds"}")
            }

        return when {
            // Zero and negative inputs add no parts and end here.
            parts.isEmpty() -> "0 seconds"

            parts.size == 1 -> parts[0]

            else -> parts.dropLast(1).joinToString(", ") + " and " + parts.last()
        }
    }
}
