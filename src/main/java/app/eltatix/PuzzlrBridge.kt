/*
 * Receives JSON event strings from page JavaScript through a JavascriptInterface method and parses
 * them. It forwards an event to onEvent only when its source is puzzlr and its name is on the
 * allow-list. Malformed input, wrong sources and unknown names are logged and dropped.
 */
package app.eltatix

import android.webkit.JavascriptInterface
import app.logging.Logger3
import org.json.JSONObject

class PuzzlrBridge(
    val onEvent: (eventType: String, props: Map<String, Any?>) -> Unit
) {
    companion object {
        /**
         * Names must match exactly, so an empty or missing name is rejected.
         */
        val allowedEvents = setOf(
            "start_screen_viewed",
            "series_name",
            "level_started",
            "level_completed",
            "level_result_shared",
            "archive_opened",
            "instructions_opened",
            "article_tapped",
            "external_url_tapped",
            "puzzlr:ready"
        )
    }

    @JavascriptInterface
    fun puzzlr(jsonEvent: String) {
        try {
            val json = JSONObject(jsonEvent)
            val source = json.optString("source", "")
            val name = json.optString("name", "")
            val props = json.optJSONObject("props")

            // Convert props to Map
            val propsMap = if (props != null) {
                // Values are taken as JSONObject returns them, so nested objects and arrays stay
                // JSON types rather than maps.
                props.keys().asSequence().associateWith { props.get(it) }
            } else {
                emptyMap()
            }

            // Verify source is puzzlr
            if (source != "puzzlr") {
                Logger3.warn("Puzzlr event from invalid source: $source")
                return
            }

            // Verify event type is allowed
            if (!allowedEvents.contains(name)) {
                Logger3.warn("Unknown Puzzlr event type: $name")
                return
            }

            onEvent(name, propsMap)
        } catch (e: Exception) {
            // Exceptions thrown by onEvent also land here, logged with the raw input.
            Logger3.error(e, "Failed to parse Puzzlr event: $jsonEvent")
        }
    }
}
