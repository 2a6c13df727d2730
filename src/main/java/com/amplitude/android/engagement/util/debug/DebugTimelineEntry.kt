/*
 * A timestamped message line used by both the SDK-call and view-hierarchy timelines, with a helper
 * that shows epoch milliseconds as HH:mm:ss in the device's default time zone.
 */
package com.amplitude.android.engagement.util.debug

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

data class DebugTimelineEntry(
    val id: UUID = UUID.randomUUID(),
    val timestamp: Long = System.currentTimeMillis(),
    val message: String,
) {
    companion object {
        private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getDefault()
        }

        /**
         * SimpleDateFormat is not thread-safe, so the single shared instance is used only under
         * this method's lock.
         */
        @Synchronized
        fun formatTimestamp(epochMillis: Long): String =
            timeFormat.format(Date(epochMillis))
    }
}
