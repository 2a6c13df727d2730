/*
 * Video impression event that adds optional media data to its required content and navigation
 * properties.
 */
package analytics.events

import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class VideoImpressionEvent(
    override val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo?,
    override val navigationInfo: NavigationInfo,
) : AnalyticsEvent(
        contentInfo = contentInfo,
        navigationInfo = navigationInfo,
        detail = null,
    ) {
    override fun getEventName() = "video_impression"

    override fun getEventType() = "video"

    /**
     * Merge order is content, media, navigation, so navigation keys override media and content
     * keys that share a name, and a null mediaInfo adds no entries.
     */
    override fun getProperties(): Map<String, Any?> {
        val contentInfoMap = contentInfo.toContentMap()
        val mediaInfoMap = mediaInfo?.toMap() ?: emptyMap()
        val navigationInfoMap = navigationInfo.toMap()
        return mapOf(
            "event_name" to getEventName(),
            "event_type" to getEventType(),
        ) + contentInfoMap + mediaInfoMap + navigationInfoMap
    }
}
