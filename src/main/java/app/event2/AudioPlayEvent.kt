/*
 * Analytics event for audio playback starting, sent as audio_play_start; its three info objects go
 * to the base event and only the name is overridden.
 */
package app.event2

import analytics.events.AnalyticsEvent
import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

data class AudioPlayEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AnalyticsEvent(contentInfo, mediaInfo, navigationInfo) {
    override fun getEventName(): String = EVENT_NAME

    companion object {
        private const val EVENT_NAME = "audio_play_start"
    }
}
