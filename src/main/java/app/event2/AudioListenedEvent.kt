/*
 * Analytics event for listened audio, which builds its own property map instead of using the base
 * one.
 */
package app.event2

import analytics.events.AnalyticsEvent
import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class AudioListenedEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AnalyticsEvent(contentInfo, mediaInfo, navigationInfo) {
    override fun getEventName(): String = EVENT_NAME

    /**
     * Built without super: fixed name and type come first, then the content and media maps, with
     * later keys winning on clashes; navigationInfo adds nothing here.
     */
    override fun getProperties(): Map<String, Any?> =
        mapOf(
            "event_name" to EVENT_NAME,
            "event_type" to "audio",
        ) + contentInfo.toContentMap() +
            mediaInfo.toMap()

    companion object {
        private const val EVENT_NAME = "audio_listened"
    }
}
