/*
 * Analytics event named video_captions_off; content, media and navigation info go straight to
 * AnalyticsEventBuilder, and as a data class, equality compares only those three values.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

internal data class VideoCaptionsOffEvent(
    private val contentInfo: ContentInfo2,
    private val mediaInfo: MediaInfo2,
    private val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(
        contentInfo,
        mediaInfo,
        navigationInfo,
    ) {
    override val eventName: String = "video_captions_off"
}
