/*
 * Turns a start time and a duration text like "45 min" into an end time in milliseconds;
 * unreadable durations count as zero minutes, and sums beyond the Long range saturate at its
 * limits.
 */
package app.entitlements.model

object EndTimeCalculator {

    fun parseEndTimeMillis(param: StartDurationParam): Long {
        return addMinutes(
            param.startTimeMs, parseDuration(param.duration)
        )
    }

    private fun parseDuration(raw: String): Long {
        val trimmed = raw.trim()
        // Needs a "min" suffix in any letter case, so "2h" yields 0 minutes.
        if (trimmed.length < 3 || !trimmed.endsWith("min", ignoreCase = true)) {
            return 0
        }

        val numericPart = trimmed
            .dropLast("min".length)
            .trim()

        // Rejects signs, decimals and inner spaces, so "-5min" or "1.5min" give 0; toLongOrNull
        // still returns 0 for digit strings too long for a Long.
        if (numericPart.isEmpty()
            || numericPart.any { !it.isDigit() }
        ) {
            return 0
        }

        return numericPart.toLongOrNull() ?: 0L
    }

    private fun addMinutes(startTimeMs: Long, minutes: Long): Long {
        val minuteInMilliseconds = 60 * 1000L
        // Saturate instead of overflowing when converting minutes to milliseconds
        val durationMilliseconds = if (minutes >= 0) {
            if (minutes > Long.MAX_VALUE / minuteInMilliseconds) Long.MAX_VALUE else minutes * minuteInMilliseconds
        } else {
            if (minutes < Long.MIN_VALUE / minuteInMilliseconds) Long.MIN_VALUE else minutes * minuteInMilliseconds
        }
        return try {
            Math.addExact(startTimeMs, durationMilliseconds)
        } catch (e: ArithmeticException) {
            if (startTimeMs >= 0) Long.MAX_VALUE else Long.MIN_VALUE
        }
    }
}
