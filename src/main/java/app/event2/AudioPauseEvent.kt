/*
 * Analytics event for pausing audio, which extends the base properties with an optional detail
 * string.
 */
package app.event2

import analytics.events.AnalyticsEvent
import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class AudioPauseEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
    val eventDetail: String?,
) : AnalyticsEvent(contentInfo, mediaInfo, navigationInfo) {
    override fun getEventName(): String = EVENT_NAME

    /**
     * A null eventDetail leaves the base map as it is; otherwise event_detail is added, replacing
     * any base value under that key.
     */
    override fun getProperties(): Map<String, Any?> =
        super.getProperties() + (eventDetail?.let { mapOf("event_detail" to it) } ?: emptyMap())

    companion object {
        private const val EVENT_NAME = "audio_pause"
    }
}
