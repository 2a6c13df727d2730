/*
 * Collects stateless helpers for media code: string casing, duration formatting and parsing,
 * manifest URL checks, and conversion between String-keyed maps and Android Bundles. The
 * formatters turn milliseconds or seconds into colon strings such as "1:05:23", while
 * parseDurationWithSuffix and parseColonDuration go the other way and spell a colon string out in
 * words. toBundle drops nulls through removeNullValues before copying, and toMap reads a Bundle
 * back into a map. snakeToPascalCase and capitalizeWords both finish each word through capitalize.
 */
package media

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object MediaUtils {

    /**
     * Converts a snake_case string to PascalCase.
     */
    @JvmStatic
    public fun String.snakeToPascalCase(): String {
        // Replace underscores followed by a letter with the capitalized letter
        val pascal = replace(Regex("_[a-z]")) { mr ->
            mr.value[1].uppercaseChar().toString()
        }
        // Only an underscore followed by a lowercase letter is joined, so "media_item" becomes
        // "mediaItem" and then "MediaItem", while "track_1" keeps its underscore.
        return pascal.capitalize()
    }

    /**
     * Capitalizes the first character of a string.
     */
    @JvmStatic
    public fun String.capitalize(): String {
        return if (this.isNotEmpty()) {
            // Only a lowercase first character changes, using the default locale's titlecase,
            // which returns a String and can be longer than one character.
            this[0].let { if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault()) else it.toString() } +
                    this.substring(1)
        } else {
            this
        }
    }

    /**
     * Formats milliseconds into a human-readable duration string.
     */
    @JvmStatic
    public fun formatMillis(ms: Long?): String {
        // Null, zero and negative inputs all give "0:00".
        if (ms == null || ms <= 0) return "0:00"
        val totalSecs = ms / 1000
        val seconds = totalSecs % 60
        // Minutes come straight from ms and hours are never wrapped. For 3,723,000 ms: totalSecs
        // 3723, seconds 3, minutes 62 % 60 = 2, hours 1, giving "1:02:03".
        val minutes = (ms / (1000 * 60)) % 60
        val hours = ms / (1000L * 60 * 60)
        return if (hours > 0) {
            "%d:%02d:%02d".format(java.util.Locale.getDefault(), hours, minutes, seconds)
        } else {
            "%d:%02d".format(java.util.Locale.getDefault(), minutes, seconds)
        }
    }

    /**
     * Returns a copy of the map without its null values.
     */
    @JvmStatic
    public fun Map<String, Any?>.removeNullValues(): LinkedHashMap<String, Any?> {
        // The result follows the source map's iteration order.
        return filterTo(LinkedHashMap<String, Any?>()) { it.value != null }
    }

    /**
     * Formats a duration in seconds as a string like "2:43" or "1:05:23".
     */
    @JvmStatic
    public fun formatSeconds(seconds: Int): String {
        // For 9803 seconds: h = 2, m = 163 % 60 = 43, s = 23, giving "2:43:23". For 163 seconds
        // the hour is 0, giving "2:43".
        val duration = seconds.toDuration(DurationUnit.SECONDS)
        val h = duration.inWholeHours
        val m = duration.inWholeMinutes % 60
        val s = duration.inWholeSeconds % 60
        return if (h > 0) {
            "%d:%02d:%02d".format(java.util.Locale.getDefault(), h, m, s)
        } else {
            "%d:%02d".format(java.util.Locale.getDefault(), m, s)
        }
    }

    /**
     * Patterns that capture a video id from a YouTube link or a bare id.
     */
    @JvmField
    val videoIdPatterns = arrayOf(
        "\\?vi?=([^&]*)",
        "watch\\?.*v=([^&]*)",
        "(?:embed|shorts|live|vi?)/([^/?]*)",
        "^([A-Za-z0-9\\-_]*)"
    )

    /**
     * True if the path, without query and fragment, ends in an .m3u8 or .mpd manifest extension.
     */
    @JvmStatic
    public fun String.isManifestUrl(): Boolean {
        // The query and fragment are cut off before lowercasing, so "a/b.M3U8?x=1" matches.
        val cleanPath = substringBefore('?').substringBefore('#')
        return cleanPath.lowercase(Locale.ROOT).run {
            endsWith(".m3u8") || endsWith(".mpd")
        }
    }

    /**
     * Whole hours are dropped, so 3,723,000 ms gives "2 minutes 3 seconds". Anything under one
     * second, or an exact number of hours, gives an empty string.
     */
    @JvmStatic
    public fun formatMillisAsMinutesSeconds(ms: Long): String {
        // Convert milliseconds to total seconds
        val totalSeconds = ms / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60

        val parts = StringBuilder()
        if (minutes > 0) {
            parts.append("$minutes minutes")
        }
        if (seconds > 0) {
            if (minutes > 0) parts.append(" ")
            parts.append("$seconds seconds")
        }
        return parts.toString()
    }

    /**
     * Spells out the colon duration before the first space and keeps the rest as a suffix.
     */
    @JvmStatic
    public fun parseDurationWithSuffix(durationTextWithSuffix: String): String {
        if (durationTextWithSuffix.isEmpty()) return ""
        val firstSpace = durationTextWithSuffix.indexOf(' ')
        if (firstSpace == -1) return parseColonDuration(durationTextWithSuffix)
        val durationPart = durationTextWithSuffix.substring(0, firstSpace)
        val suffixPart = durationTextWithSuffix.substring(firstSpace + 1)
        val parsedDuration = parseColonDuration(durationPart)
        // If the duration cannot be parsed, the suffix is discarded too. For example, "3:05 ago"
        // gives "3 minutes 5 seconds ago".
        return if (parsedDuration.isNotEmpty()) "$parsedDuration $suffixPart" else ""
    }

    /**
     * Spells out a "m:ss" or "h:mm:ss" duration in words; returns an empty string if it cannot be parsed.
     */
    @JvmStatic
    public fun parseColonDuration(durationText: String): String {
        if (durationText.isEmpty() || !durationText.contains(":")) return ""
        // Parts that are not numbers are silently dropped, so "1:xx:30" becomes [1, 30] and reads
        // as 1 minute 30 seconds. "5:" becomes [5], and that single part leaves every unit at 0,
        // so the result is "".
        val timeParts = durationText.split(":").mapNotNull { it.toIntOrNull() }
        if (timeParts.isEmpty() || timeParts.size > 3) return ""

        val hours = if (timeParts.size == 3) timeParts[0] else 0
        val minutes = when (timeParts.size) {
            2 -> timeParts[0]
            3 -> timeParts[1]
            else -> 0
        }
        val seconds = when (timeParts.size) {
            2 -> timeParts[1]
            3 -> timeParts[2]
            else -> 0
        }
        val output = StringBuilder()
        // Zero units are skipped and the trailing space is trimmed, so "1:00:05" gives "1 hours 5
        // seconds".
        if (hours > 0) output.append("$hours hours ")
        if (minutes > 0) output.append("$minutes minutes ")
        if (seconds > 0) output.append("$seconds seconds")

        return output.toString().trim()
    }

    /**
     * Capitalizes the first character of each word and joins the words without whitespace.
     */
    @JvmStatic
    public fun String.capitalizeWords(): String {
        // "hello  big world" gives "HelloBigWorld". Blank input splits to [""], so the result is
        // "".
        return trim().split(Regex("\\s+")).joinToString("") { it.capitalize() }
    }

    /**
     * Null values are skipped. A nested map is copied into a HashMap and stored as Serializable,
     * not as a Bundle. Its keys are cast without checking. Any value that matches none of the
     * types is stored as its toString.
     */
    @JvmStatic
    public fun Map<String, Any?>.toNestedBundle(): Bundle {
        val bundle = Bundle()
        forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                is Map<*, *> -> {
                    @Suppress("UNCHECKED_CAST")
                    val nestedMap = value as Map<String, Any?>
                    bundle.putSerializable(key, HashMap(nestedMap))
                }
                is Serializable -> bundle.putSerializable(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /**
     * Only Boolean, Int, Long, Double and String values keep their type. Every other value, nested
     * maps included, is stored as its toString.
     */
    @JvmStatic
    public fun Map<String, Any?>.toBundle(): Bundle {
        val bundle = Bundle()
        val clean = removeNullValues()
        clean.forEach { (key, value) ->
            when (value) {
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /**
     * Only nested Bundles are converted recursively. A HashMap written by toNestedBundle comes
     * back as that HashMap.
     */
    @JvmStatic
    public fun Bundle.toMap(): LinkedHashMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (key in this.keySet()) {
            val value = this.get(key)
            when (value) {
                is Bundle -> map[key] = value.toMap()
                else -> map[key] = value
            }
        }
        return map
    }
}
