/*
 * Reports a video impression as a map of content info, optional media info and navigation info,
 * with later entries replacing earlier ones under the same key.
 */
package app.foryou

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo

public data class VideoImpressionEvent(
    public val contentInfo: ContentInfo2,
    public val mediaInfo: MediaInfo2?,
    public val navigationInfo: NavigationInfo
) : AnalyticsEvent(contentInfo, navigationInfo, null, 4) {

    public override val properties: Map<String, Any?>
        get() = buildMap {
            put("event_name", eventName)
            put("event_type", "video")
            putAll(contentInfo.getMap())
            // A missing media info adds no keys.
            putAll(mediaInfo?.getMap() ?: emptyMap())
            putAll(navigationInfo.getMap())
        }

    public override val eventName: String
        get() = "video_impression"

}
