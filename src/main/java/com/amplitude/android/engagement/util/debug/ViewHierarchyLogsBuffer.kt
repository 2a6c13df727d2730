/*
 * Records screen changes into a capped, observable timeline, logging a screen only when it differs
 * from the last one recorded and only while capturing is on.
 */
package com.amplitude.android.engagement.util.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ViewHierarchyLogsBuffer {

    private val _entries = MutableStateFlow<List<DebugTimelineEntry>>(emptyList())
    val entries: StateFlow<List<DebugTimelineEntry>> = _entries.asStateFlow()

    private val store = DebugLogsRingBufferStore<DebugTimelineEntry>(
        publish = { snapshot -> _entries.value = snapshot },
    )

    private val screenLock = Any()
    private var lastScreen: String? = null

    fun recordSimulationScreen(screen: String) {
        if (screen.isBlank()) return

        // The capture check and the lastScreen update share one lock, so two threads reporting the
        // same screen add it only once; for screens A, A, B, only A and B are logged.
        synchronized(screenLock) {
            if (!store.isCapturing()) return
            if (screen == lastScreen) return
            lastScreen = screen
        }
        val message = viewHierarchyEntryMessage(screen)
        store.addEntry {
            DebugTimelineEntry(message = message)
        }
    }

    fun setCapturing(enabled: Boolean) {
        synchronized(screenLock) {
            // Resetting on every toggle means the first screen after a restart is logged even if
            // it matches the last one seen before.
            lastScreen = null
        }
        store.setCapturing(enabled, emptyList())
    }
}
