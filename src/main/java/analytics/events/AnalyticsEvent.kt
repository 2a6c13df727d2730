/*
 * Base type for analytics events that turns optional content, navigation and detail data into one
 * flat property map. Subclasses override the name, the type or the whole map.
 */
package analytics.events

import analytics.info.ContentInfo2
import analytics.info.EventDetailInfo
import analytics.info.NavigationInfo
import analytics.tracking.TrackableEvent

sealed class AnalyticsEvent(
    open val contentInfo: ContentInfo2?,
    open val navigationInfo: NavigationInfo?,
    open val detail: EventDetailInfo?,
) : TrackableEvent {
    override fun getEventName(): String = EVENT_NAME

    open fun getEventType(): String = EVENT_TYPE

    /**
     * Map addition keeps the right-hand value on duplicate keys, so a content, navigation or
     * detail key with the same name replaces an earlier entry, including event_name or event_type.
     */
    override fun getProperties(): Map<String, Any?> {
        val contentInfoMap = contentInfo?.toContentMap() ?: emptyMap()
        val navigationInfoMap = navigationInfo?.toMap() ?: emptyMap()
        // Only the detail's name is sent, under the key event_detail.
        val detailMap = detail?.let { mapOf("event_detail" to it.name) } ?: emptyMap()
        return mapOf(
            "event_name" to getEventName(),
            "event_type" to getEventType(),
        ) + contentInfoMap +
            navigationInfoMap + detailMap
    }

    companion object {
        /**
         * Defaults used by any subclass that does not override getEventName or getEventType.
         */
        const val EVENT_TYPE = "impression"
        const val EVENT_NAME = "article_summary_feedback"
    }
}
