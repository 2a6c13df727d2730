/*
 * Flattens a game analytics event into one property map: the event name, the content and
 * navigation info maps, then a few series fields picked from loosely typed bridge props.
 */
package events

import analytics.AnalyticsEvent
import eventinfo.ContentInfo
import app.analytics.info.NavigationInfo

data class GameEvent(
    override val eventName: String,
    val contentInfo: ContentInfo?,
    val navigationInfo: NavigationInfo?,
    val bridgeProps: Map<String, Any?>
) : AnalyticsEvent {

    override val properties: Map<String, Any?>
        get() {
            val base = mutableMapOf<String, Any?>()
                .apply {
                    put("event_name", eventName)
                    // Null content or navigation info adds no keys.
                    putAll(contentInfo?.toMap() ?: emptyMap())
                    putAll(navigationInfo?.toMap().orEmpty())
                }

            // Only non-empty strings and a Boolean is_archive are kept; values of other types are
            // skipped.
            val bridge = mutableMapOf<String, Any?>().apply {
                (bridgeProps["series_name"] as? String)?.takeIf(String::isNotEmpty)?.let { put("series_name", it)  }
                (bridgeProps["series_id"] as? String)?.takeIf(String::isNotEmpty)?.let { put("series_id", it) }
                (bridgeProps["is_archive"] as? Boolean)?.let { put("is_archive", it) }
            }
            // On a shared key the bridge value wins over the base one.
            return base + bridge
        }

}
