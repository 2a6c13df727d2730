/*
 * Keeps a capped, observable timeline of analytics SDK calls for debug display. record turns each
 * call into one text line and passes it to a DebugLogsRingBufferStore, which appends it only while
 * capturing and then pushes the new list into the entries StateFlow that observers collect.
 * setCapturing(true) must come first, because until then record drops calls, and turning capturing
 * off empties the timeline.
 */
package com.amplitude.android.engagement.util.debug

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

@Instrumented
object AnalyticsSdkCallsLogsBuffer {

    /**
     * Longest payload kept before the ellipsis is added, so a 2000-character JSON becomes its
     * first 1500 characters plus "...".
     */
    private const val MAX_PAYLOAD_CHARACTERS = 1500

    private val _entries = MutableStateFlow<List<DebugTimelineEntry>>(emptyList())
    val entries: StateFlow<List<DebugTimelineEntry>> = _entries.asStateFlow()

    private val store = DebugLogsRingBufferStore<DebugTimelineEntry>(
        publish = { snapshot -> _entries.value = snapshot },
    )

    /**
     * Formats an analytics SDK call as a log line with its properties as sorted, truncated JSON.
     */
    fun formatAnalyticsSdkLogLine(
        eventType: String,
        eventProperties: Map<String, Any?>?,
    ): String {
        // Null and empty maps both give "{}", so record("tap", null) logs event("tap", properties:
        // {}).
        val payload = if (eventProperties.isNullOrEmpty()) {
            "{}"
        } else {
            val json = propertiesToSortedJson(eventProperties)
            truncate(json)
        }
        return "event(\"$eventType\", properties: $payload)"
    }

    private fun propertiesToSortedJson(props: Map<String, Any?>): String {
        return try {
            // Sort keys and convert to JSON string
            val json = JSONObject()
            // Inserting keys in sorted order means the same properties always produce the same
            // line.
            val sorted = props.toSortedMap()
            for ((k, v) in sorted) {
                json.put(k, JSONObject.wrap(v))
            }
            json.toString()
        } catch (_: Exception) {
            // If building the JSON throws, the map's toString is used instead, also cut to the
            // cap.
            truncate(props.toString())
        }
    }

    private fun truncate(str: String): String {
        return if (str.length <= MAX_PAYLOAD_CHARACTERS) str else str.take(MAX_PAYLOAD_CHARACTERS) + "..."
    }

    fun record(
        eventType: String,
        eventProperties: Map<String, Any?>?,
    ) {
        store.addEntry {
            DebugTimelineEntry(message = formatAnalyticsSdkLogLine(eventType, eventProperties))
        }
    }

    fun setCapturing(enabled: Boolean) {
        store.setCapturing(enabled, emptyList())
    }
}
