/*
 * Provides standalone helpers with no shared state: duration text in clock or spelled-out form,
 * string case and whitespace changes, manifest URL detection, and conversions between maps and
 * Android Bundles. parseDurationWithSuffix builds on parseDurationText, toPascalCase on
 * capitalize, and toBundle on filterNonNullValues.
 */
package app.media3

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

/**
 * Each pattern captures the ID in group 1; the last takes the leading run of letters, digits,
 * hyphens and underscores and can match an empty string.
 */
internal val VIDEO_ID_PATTERNS = arrayOf("\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|shorts|live|vi?)/([^/?]*)", "^([A-Za-z0-9\\-_]*)")

/**
 * Only a lowercase first character changes, titlecased in the default locale, so "1st" and "Video"
 * come back unchanged.
 */
internal fun String.capitalize(): String {
    val input = this
    return if (input.isNotEmpty()) {
        input.replaceFirstChar {
            if (it.isLowerCase()) {
                it.titlecase(Locale.getDefault())
            } else {
                it.toString()
            }
        }
    } else {
        input
    }
}

fun formatDuration(durationMs: Long?): String {
    if (durationMs == null || durationMs <= 0) return "0:00"

    val seconds = (durationMs / 1000) % 60
    val minutes = (durationMs / 60000) % 60
    // Hours do not wrap at 24; 3,723,000 ms gives hours 1, minutes 2, seconds 3, formatted as
    // 1:02:03.
    val hours = durationMs / 3600000

    return if (hours > 0) {
        String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
    }
}

/**
 * Spells out a clock string, leaving out zero units: "1:05:00" gives "1 hours 5 minutes"; all
 * zeros give an empty string.
 */
fun parseDurationText(durationText: String): String {
    if (durationText.isEmpty()) return ""

    // Split by colons and convert to a list of integers
    val parts = if (durationText.contains(":")) {
        // Non-numeric pieces are dropped, so "1:ab" leaves one number, matches no branch below and
        // yields an empty string.
        durationText.split(":")
            .mapNotNull { it.toIntOrNull() }
    } else {
        return ""
    }

    if (parts.isEmpty() || parts.size > 3) return ""

    // Default values
    var seconds = 0
    var minutes = 0
    var hours = 0

    // Assign values based on position
    when (parts.size) {
        3 -> { // HH:MM:SS
            hours = parts[0]
            minutes = parts[1]
            seconds = parts[2]
        }
        2 -> { // MM:SS
            minutes = parts[0]
            seconds = parts[1]
        }
    }

    val formatted = buildString {
        if (hours > 0) append("$hours hours ")
        if (minutes > 0) append("$minutes minutes ")
        if (seconds > 0) append("$seconds seconds")
    }

    return formatted.trim()
}

/**
 * Splits at the first space only and keeps the rest verbatim: "3:15 ago" gives "3 minutes 15
 * seconds ago".
 */
fun parseDurationWithSuffix(durationTextWithSuffix: String): String {
    if (durationTextWithSuffix.isEmpty()) return ""

    // Find the first space that separates duration from suffix
    val firstSpaceIndex = durationTextWithSuffix.indexOf(' ')
    if (firstSpaceIndex == -1) {
        // No space found, parse the whole text as a duration
        return parseDurationText(durationTextWithSuffix)
    }

    val durationText = durationTextWithSuffix.substring(0, firstSpaceIndex)
    val suffix = durationTextWithSuffix.substring(firstSpaceIndex + 1)

    // Parse the duration part
    val parsedDuration = parseDurationText(durationText)

    // If the duration part couldn't be parsed, return empty string
    if (parsedDuration.isEmpty()) return ""

    // Combine parsed duration with suffix
    return "$parsedDuration $suffix"
}

/**
 * Hours are dropped, so 3,690,000 ms gives "1 minutes 30 seconds"; under a second gives an empty
 * string.
 */
fun formatMinutesSeconds(durationMs: Long): String {
    val seconds = (durationMs / 1000) % 60
    val minutes = (durationMs / 60000) % 60

    val formatted = buildString {
        if (minutes > 0) append("$minutes minutes")
        if (seconds > 0) {
            if (minutes > 0) append(" ")
            append("$seconds seconds")
        }
    }

    return formatted
}

/**
 * Keeps iteration order and null keys; only entries with null values are left out.
 */
internal fun Map<*, *>.filterNonNullValues(): LinkedHashMap<Any?, Any> {
    val map = LinkedHashMap<Any?, Any>()
    for ((key, value) in this) {
        if (value != null) {
            map[key] = value
        }
    }
    return map
}

/**
 * Hours do not wrap here as in formatDuration, so 90,000 seconds gives 25:00:00.
 */
internal fun formatSecondsClock(seconds: Int): String {
    val durationSeconds = seconds.seconds
    return durationSeconds.toComponents { h, m, s, _ ->
        when {
            h > 0 -> {
                String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s)
            }
            else -> {
                String.format(Locale.getDefault(), "%d:%02d", m, s)
            }
        }
    }
}

internal val String.isManifestUrl: Boolean
    get() {
        // Query and fragment are ignored and case is folded, so "a/b.M3U8?t=1" counts as a
        // manifest.
        val path = substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
        return path.endsWith(".m3u8") || path.endsWith(".mpd")
    }

/**
 * "video_id" becomes "videoId", then "VideoId"; "a_1" keeps its underscore, as only a lowercase
 * letter after it matches.
 */
internal fun String.toPascalCase(): String {
    return replace(Regex("_[a-z]")) { part ->
        part.value[1].uppercaseChar().toString()
    }.capitalize()
}

/**
 * Keys must be non-null Strings or the cast throws; types without a setter here, such as Float,
 * are stored as text, so 1.5f becomes "1.5".
 */
internal fun Map<*, *>.toBundle(): Bundle = Bundle().apply {
    filterNonNullValues().forEach { (k, value) ->
        val key = k as String
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            else -> putString(key, value.toString()) // fallback to string
        }
    }
}

/**
 * Nested maps are copied into a HashMap to be stored as Serializable; the Map case precedes
 * Serializable so every map is copied, and a value both Serializable and Parcelable is stored as
 * Serializable.
 */
internal fun Map<*, *>.toNestedBundle(): Bundle = Bundle().apply {
    for ((k, v) in this@toNestedBundle) {
        val key = k as String
        when (v) {
            null -> continue
            is Boolean -> putBoolean(key, v)
            is Int -> putInt(key, v)
            is Long -> putLong(key, v)
            is Double -> putDouble(key, v)
            is String -> putString(key, v)
            is Map<*, *> -> putSerializable(key, HashMap<Any?, Any?>(v)) // fallback for nested maps
            is Serializable -> putSerializable(key, v)
            is Parcelable -> putParcelable(key, v)
            else -> putString(key, v.toString())
        }
    }
}

internal fun Bundle.toMap(): Map<String, Any?> {
    val output = mutableMapOf<String, Any?>()
    keySet().forEach { key ->
        val value = get(key)

        val converted = when (value) {
            // Nested bundles are converted before the Parcelable check, since Bundle is Parcelable
            is Bundle -> value.toMap()
            // Accept primitives, strings, and common Parcelable/Serializable types as-is
            is String, is Boolean, is Int, is Long, is Double, is Float,
            is Parcelable, is Serializable -> value
            else -> value
        }

        output[key] = converted
    }

    return output
}

/**
 * Rejoins the pieces with no separator, so " a  b c " becomes "abc".
 */
internal fun String.collapseWhitespace(): String =
    trim().split(Regex("\\s+")).joinToString("") { it }
