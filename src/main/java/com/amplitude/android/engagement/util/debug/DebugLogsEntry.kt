/*
 * One captured log line, which gets a fresh random id and the current wall-clock time unless they
 * are passed in.
 */
package com.amplitude.android.engagement.util.debug

import com.amplitude.android.engagement.AmplitudeLogLevel
import java.util.UUID

data class DebugLogsEntry(
    val id: UUID = UUID.randomUUID(),
    val timestamp: Long = System.currentTimeMillis(),
    val level: AmplitudeLogLevel,
    val message: String,
)
