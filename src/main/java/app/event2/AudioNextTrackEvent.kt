/*
 * Analytics event for skipping to the next audio track; content, media and navigation info go to
 * the base event unchanged, and only the name is overridden.
 */
package app.event2

import analytics.events.AnalyticsEvent
import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class AudioNextTrackEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AnalyticsEvent(contentInfo, mediaInfo, navigationInfo) {
    override fun getEventName(): String = EVENT_NAME

    companion object {
        private const val EVENT_NAME = "audio_next_track"
    }
}
