package analytics.event

import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import app.analytics.AnalyticsEvent

/**
 * A video player event: its name and type, then the content, media and navigation info of the
 * video it is about, then any additional values. On a shared key the later map wins.
 */
abstract class BaseEvent(
    private val content: ContentInfo,
    private val media: MediaInfo,
    private val navigation: NavigationInfo,
    private val additional: Map<*, *> = emptyMap<String, Any?>(),
) : AnalyticsEvent {

    open val eventType: String = EVENT_TYPE

    override val properties: Map<String, Any?>
        get() = mapOf(
            "event_name" to eventName,
            "event_type" to eventType,
        ) + content.toContentMap() + media.toMap() + navigation.toMap() +
            additional.entries.associate { (key, value) -> key.toString() to value }

    companion object {
        const val EVENT_TYPE = "video"
    }
}
