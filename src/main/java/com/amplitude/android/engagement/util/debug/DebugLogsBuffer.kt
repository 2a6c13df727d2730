/*
 * Holds a capped, observable list of SDK log lines and their levels for debug display, leaving out
 * frequent view-hierarchy, navigation and window messages. record filters each message, then
 * appends it through a DebugLogsRingBufferStore that publishes every new snapshot to entries.
 * Nothing is kept until setCapturing(true).
 */
package com.amplitude.android.engagement.util.debug

import com.amplitude.android.engagement.AmplitudeLogLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object DebugLogsBuffer {

    private val _entries = MutableStateFlow<List<DebugLogsEntry>>(emptyList())
    val entries: StateFlow<List<DebugLogsEntry>> = _entries.asStateFlow()

    private val store = DebugLogsRingBufferStore<DebugLogsEntry>(
        publish = { snapshot -> _entries.value = snapshot },
    )

    /**
     * Most checks are exact string matches, so any change to the wording of those messages lets
     * them through again.
     */
    private fun shouldExcludeFromGeneralBuffer(message: String): Boolean =
        message == "View Hierarchy Changed" ||
            message == "Navigation Changed" ||
            message.startsWith("Navigation Changed ") ||
            message == "Starting view hierarchy monitoring" ||
            message == "Stopped view hierarchy monitoring" ||
            message.startsWith("[ApplicationMonitor] Window Changed") ||
            message.contains("OnGlobalLayout Listener fired, publishing view hierarchy mutation")

    fun record(
        level: AmplitudeLogLevel,
        message: String,
    ) {
        // Filtering before the store means skipped messages never push kept entries out of the
        // 500-entry cap.
        if (shouldExcludeFromGeneralBuffer(message)) {
            return
        }
        store.addEntry {
            DebugLogsEntry(level = level, message = message)
        }
    }

    fun setCapturing(enabled: Boolean) {
        store.setCapturing(enabled, emptyList())
    }
}
