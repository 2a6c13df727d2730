package com.priraro.lamarr.commons.extensions

import java.util.Locale

/**
 * Converts the current [Long] millisecond value to a [String] suitable for display in a
 * timer, such as "1:00" or "1:02:24".
 */
fun Long.asDurationFormat(): String {
    // Integer division drops leftover milliseconds, e.g. 1,999 ms shows as "0:01".
    val seconds = this / 1000 % 60
    val minutes = this / 60000 % 60
    // Hours do not wrap at 24, so 90,000,000 ms (25 hours) shows as "25:00:00".
    val hour = this / 3600000
    return when {
        hour > 0 ->
            // An hour or more.
            String.format(
                Locale.getDefault(),
                "%d:%02d:%02d",
                hour,
                minutes,
                seconds
            )
        // Example: 754,000 ms is 12 min 34 s and gives "12:34"; 62,000 ms falls to the last branch
        // and gives "1:02".
        minutes > 9 ->
            // 10 minutes or more.
            String.format(
                Locale.getDefault(),
                "%02d:%02d",
                minutes,
                seconds
            )
        else ->
            // Less than 10 minutes.
            String.format(
                Locale.getDefault(),
                "%d:%02d",
                minutes,
                seconds
            )
    }
}

/**
 * Converts the current [Long] millisecond value to a [Pair] of minutes and seconds,
 * such as `(1, 0)` or `(2, 24)`.
 */
fun Long.asMinSec(): Pair<Long, Long> {
    val seconds = this / 1000 % 60
    // Minutes wrap at 60, so 3,660,000 ms gives (1, 0).
    val minutes = this / 60000 % 60
    return minutes to seconds
}

/**
 * Converts a [Pair] of minutes and seconds into plural strings for minutes and seconds.
 */
fun Pair<Long, Long>.getDurationString(): Pair<String, String> {
    // A zero or negative part gives an empty string; 1 is singular, e.g. (1, 0) gives ("1 minute",
    // "").
    val minuteString = if (first > 1) "minutes" else "minute"
    val minutes = if (first > 0) "$first $minuteString" else ""
    val secondString = if (second > 1) "seconds" else "second"
    val seconds = if (second > 0) "$second $secondString" else ""
    return minutes to seconds
}
